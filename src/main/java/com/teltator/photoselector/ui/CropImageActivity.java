/*
 * Lets the user crop the photo passed in as PHOTO_ENTITY and returns it as the result. OK clips
 * and saves on a worker thread, makes the cropped photo PSManager's only selection, and then posts
 * COMPRESS_FINISH. mHandler closes the dialog, puts the entity into the result intent and
 * finishes. Cancel, or a missing entity, finishes without setting a result.
 */
package com.teltator.photoselector.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltator.photoselector.R;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.statusbar.StatusBarCompat;
import com.teltator.photoselector.util.ImageUtil;
import com.teltator.photoselector.view.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;

public class CropImageActivity extends Activity implements View.OnClickListener {
	private ClipImageLayout mClipImageLayout;
	private PSPhotoEntity mPhotoEntity;

	private ProgressDialog mProgressDialog;

	private final int COMPRESS_FINISH = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip);

		mClipImageLayout = findViewById(R.id.id_clipImageLayout);

		TextView btOK = findViewById(R.id.btn_ok);
		btOK.setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);

		mPhotoEntity = (PSPhotoEntity) getIntent().getSerializableExtra("PHOTO_ENTITY");

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.roate_image_message));
		mProgressDialog.setCancelable(false);

		// The image is loaded only when the path is non-empty, although the view is given the
		// entity's uri.
		if(mPhotoEntity != null && (!TextUtils.isEmpty(mPhotoEntity.getPath()))){
			mClipImageLayout.setImageURL(mPhotoEntity.getUri());
		}


			StatusBarCompat.translucentStatusBar(this, true);

			StatusBarCompat.setStatusBarLightMode(this);


	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_ok) {
			if (mPhotoEntity == null) {
				finish();
				return;
			}
			mProgressDialog.show();
			// Clipping and file writing run off the main thread, and the dialog and result are
			// handled back on it through mHandler.
			new Thread() {
				@Override
				public void run() {
					Bitmap bitmap = mClipImageLayout.clip();
					// saveBitmap returns null when writing fails, and that null becomes the
					// entity's path.
					mPhotoEntity.setPath(saveBitmap(bitmap));

					// Cleared first so the manager holds only this cropped photo.
					PSManager.getInstance().clear();
					PSManager.getInstance().addPhoto(mPhotoEntity);

					mHandler.sendEmptyMessage(COMPRESS_FINISH);
				}
			}.start();
		} else if (i == R.id.btn_cancel) {
			finish();

		}
	}

	/**
	 * Saves to the image folder of the external cache as "<current millis>.png"; PNG is lossless,
	 * so the quality of 90 does not change the output.
	 */
	public String saveBitmap(Bitmap bitmap) {
		String strFileName = System.currentTimeMillis() + ".png";
		String strFilePath = ImageUtil.getExternalCacheDir(this) + "/image";

		File imageDir = new File(strFilePath);
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}

		File imageFile = new File(imageDir, strFileName);
		try {
			imageFile.createNewFile();
			FileOutputStream stream = new FileOutputStream(imageFile);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
				stream.flush();
			} finally {
				// Closed in finally, so the stream is released even when compress or flush throws.
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return imageFile.getPath();
	}

	/**
	 * Created with the no-argument constructor during construction, so it uses the main thread's
	 * looper.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COMPRESS_FINISH) {
				mProgressDialog.cancel();
				setResult(Activity.RESULT_OK, getIntent().putExtra("PHOTO_ENTITY", mPhotoEntity));
				finish();
			}
		}
	};


}
