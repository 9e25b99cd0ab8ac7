/*
 * Shows a user's round avatar with an optional VIP badge, and on tap passes a Bundle with the
 * user's ID, avatar URL and optional nickname to CourseRouter.handleBundle. Setting a customer ID
 * fetches the avatar URL via UserApi and loads it with GlideUtil; the same ID and URL are later
 * read by the click listener. Customer-ID loading needs a logged-in profile in AppSession, because
 * the own-avatar and other-user paths are chosen by comparing against its contact ID. Each new
 * fetch disposes the previous one still in flight.
 */
package com.torderio.elearning.ui.widget;
import de.hdodenhof.circleimageview.CircleImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.courses.listener.AnalyticsTracker;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StyleableIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.user.UserAvatarResponse;
import com.torderio.elearning.model.user.UserType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import api.RxRequestRunner;
import api.UserApi;

public class AvatarView extends LinearLayout {
	private CircleImageView mImgAvatar;
	private ImageView mImgVip;
	private Context mContext;
	private String mCustomerID;
	private String mImgURL;
	private CourseRouter mAppNavigator;
	/**
	 * Both flags default to true and keep that value when the view is built without XML
	 * attributes.
	 */
	private boolean mShowVIP = true, mClickable = true;
	private Disposable mAvatarDisposable;
	private RelativeLayout mRootView;
	private String mUsername;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
	private static final int DEFAULT_BORDER_WIDTH = 0;
	private int mBorderColor = DEFAULT_BORDER_COLOR;
	private int mBorderWidth = DEFAULT_BORDER_WIDTH;

	public AvatarView(Context context) {
		this(context, null);
	}

	public AvatarView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle) {
		this.mContext = context;
		// Inflated with no parent and attached by addView, so the inflated root gets layout params
		// generated by this LinearLayout.
		View view = LayoutInflater.from(context).inflate(LayoutResourceIds.avatarLayout, null);
		mRootView = (RelativeLayout) view.findViewById(ViewIds.avatarRoot);
		mImgAvatar = (CircleImageView) view.findViewById(ViewIds.avatarImage);
		mImgVip = (ImageView) view.findViewById(ViewIds.vipBadge);
		addView(view);

		// Attributes exist only for XML inflation; the one-argument constructor keeps the defaults
		// and starts no load.
		if (attrs != null) {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(
					attrs, StyleableIds.avatarViewStyleable, defStyle, 0);

			mCustomerID = typedArray
					.getString(StyleableIds.customerIdAttr);
			
			mUsername = typedArray
					.getString(StyleableIds.usernameAttr);
			
			mShowVIP = typedArray
					.getBoolean(StyleableIds.showVipAttr, true);
			mClickable = typedArray
					.getBoolean(StyleableIds.clickableAttr, true);
			
			mBorderWidth = typedArray.getDimensionPixelSize(
					StyleableIds.borderWidthAttr, DEFAULT_BORDER_WIDTH);
			
			mBorderColor = typedArray.getColor(StyleableIds.borderColorAttr,
					DEFAULT_BORDER_COLOR);
			// The array is recycled after the last read; the border setters and the fetch below
			// use the values already copied into fields.
			typedArray.recycle();
			setBorderWidth(mBorderWidth);

			setBorderColor(mBorderColor);

			// A customer ID given in XML starts the network fetch during inflation, provided a
			// profile is already in AppSession.
			setCustomerID(mCustomerID);
		}

		mImgAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Navigation needs both the flag and an ID; if the fetch has not finished yet,
				// mImgURL may still be null and is put in the Bundle as such.
				if (mClickable && !TextUtils.isEmpty(mCustomerID)) {
					// The router is created on the first tap and reused for later taps.
					if (mAppNavigator == null) {
						mAppNavigator = new CourseRouter(mContext);
					}
					Bundle bundle = new Bundle();
					bundle.putString("friend_id", mCustomerID);
					bundle.putString("friend_avatar_url", mImgURL);
					
					if (!TextUtils.isEmpty(mUsername))
						bundle.putString("friend_nickname", mUsername);
					
					mAppNavigator.handleBundle(bundle);

				}
			}
		});
	}

	public void updateMyAvatar(File imgFile) {
	}

	/**
	 * load image from url, with the default avatar as placeholder
	 */
	public void loadDefaultImage(String userSource) {
		GlideUtil.loadWithPlaceholder(mContext,mImgAvatar,userSource,StringResourceIds.defaultAvatar);
	}

	/**
	 * load default image by resource ID
	 * @param id resouceId
     */
	public void loadDefaultImage(int id) {
		mImgAvatar.setImageResource(id);
	}

	/**
	 * Sets both the root and the image to the same square size in pixels; the root's params must
	 * be LinearLayout params or the cast fails.
	 */
	public void setAvatarSize(int size) {

		LinearLayout.LayoutParams rootParams =  (LinearLayout.LayoutParams) mRootView.getLayoutParams();
		rootParams.width = size;
		rootParams.height = size;
		mRootView.setLayoutParams(rootParams);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgAvatar
				.getLayoutParams();
		params.width = size;
		params.height = size;
		mImgAvatar.setLayoutParams(params);
	}

	public void setBorderColor(int mBorderColor) {
		this.mImgAvatar.setBorderColor(mBorderColor);
	}

	public void setBorderWidth(int mBorderWidth) {
		this.mImgAvatar.setBorderWidth(mBorderWidth);
	}

	/**
	 * Only stores the flag that the avatar's click listener checks; super is not called.
	 */
	@Override
	public void setClickable(boolean clickable) {
		this.mClickable = clickable;
	}

	/**
	 * 设置用户头像
	 */
	public void setCustomerID(String id) {
		// Defaults the size string to "70x70".
		setCustomerID(id, "70x70");
	}

	/**
	 * @param id 用户ID
	 * @param imageSize 用户头像大小
	 */
	public void setCustomerID(String id, String imageSize) {
		// An empty ID returns before mCustomerID is assigned, so the previous ID, image and click
		// target stay.
		if (TextUtils.isEmpty(id))
			return;

		// Without a profile there is no contact ID to compare against below, so nothing is loaded.
		if(AppSession.INSTANCE.getProfileBean() == null){
			return;
		}
		this.mCustomerID = id;
		// Cancelling the earlier request keeps a late response for an old ID from overwriting the
		// new image.
		if (mAvatarDisposable != null && !mAvatarDisposable.isDisposed()) {
			mAvatarDisposable.dispose();
		}

		Observer<UserAvatarResponse> observer = new Observer<UserAvatarResponse>() {
			@Override
			public void onSubscribe(Disposable d) {
				// Kept so the next setCustomerID call can cancel this subscription.
				mAvatarDisposable = d;
			}

			@Override
			public void onNext(UserAvatarResponse response) {
				System.out.println("response.getData().getAvatar_url() = " + response.getData().getAvatar_url());
				// Appends "&r=" and lastCheckTime, so a new lastCheckTime gives a different URL
				// string for the same avatar.
				mImgURL = response.getData().getAvatar_url()+"&r="+BaseApplication.lastCheckTime;
				// Other users' avatars load at 99x99 with the extra flag true; the user's own
				// avatar uses the placeholder loader instead.
				if(AppSession.INSTANCE.getProfileBean() == null||!mCustomerID.equals(AppSession.INSTANCE.getProfileBean().getContact_id())){
					GlideUtil.loadImageOptions(mContext, mImgAvatar, mImgURL, 99, 99, StringResourceIds.defaultAvatar, true);
				} else {
					GlideUtil.loadWithPlaceholder(mContext, mImgAvatar, mImgURL, StringResourceIds.defaultAvatar);
				}
			}

			@Override
			public void onError(Throwable e) {
				// Any failure of the request shows the default avatar.
				mImgAvatar.setImageResource(StringResourceIds.defaultAvatar);
			}

			@Override
			public void onComplete() {
			}
		};
		// The user's own ID goes to getMineAvatar; any other ID requests a "162x162" avatar.
		if(mCustomerID.equals(AppSession.INSTANCE.getProfileBean().getContact_id())){
			RxRequestRunner.getInstance().subscribeWithScheduler(UserApi.getInstance().getMineAvatar(id), observer);
		}else {
			RxRequestRunner.getInstance().subscribeWithScheduler(UserApi.getInstance().getSingleAvatar(id, "162x162"), observer);
		}

		// The badge is refreshed right away, not after the response.
		setShowVIP(mShowVIP);
	}

	/**
	 * Builds the URL locally with getAvatarUrl and makes no request; unlike the two-argument form
	 * it assigns mCustomerID first, so an empty ID clears it and disables tap navigation.
	 */
	public void setCustomerID(String id, String imageSize, int stringResourceid) {
		this.mCustomerID = id;

		if (TextUtils.isEmpty(id)){
			return;
		}

		if(AppSession.INSTANCE.getProfileBean() == null){
			return;
		}

		if (mCustomerID.equals(AppSession.INSTANCE.getProfileBean().getContact_id())) {
			mImgURL = UserApi.getInstance().getAvatarUrl(mCustomerID,
					"162x162");
			GlideUtil.loadWithPlaceholder(mContext, mImgAvatar, mImgURL, StringResourceIds.defaultAvatar);
		} else {
			mImgURL = UserApi.getInstance().getAvatarUrl(mCustomerID,
					imageSize);
			GlideUtil.loadImageOptions(mContext, mImgAvatar, mImgURL, 99, 99, StringResourceIds.defaultAvatar, true);
		}
		setShowVIP(mShowVIP);
	}

	/**
	 * Attaches the listener to the image itself, replacing the navigation listener set in
	 * initView.
	 */
	public void setOnClickListener(View.OnClickListener clickListener) {
		mImgAvatar.setOnClickListener(clickListener);
	}

	/**
	 * The badge shows when enabled and a user type resolves for the ID. An empty ID leaves it in
	 * its current state.
	 */
	public void setShowVIP(boolean showVIP) {
		// The flag is stored even when no ID is set, so a later setCustomerID applies it.
		this.mShowVIP = showVIP;
		if(TextUtils.isEmpty(mCustomerID))
			return;

		// INVISIBLE keeps the badge's space in the layout, so the avatar does not shift.
		if (!showVIP || getUserType(mCustomerID) == null) {
			mImgVip.setVisibility(View.INVISIBLE);
			return;
		} else {
			mImgVip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据顾客ID判断该顾客是否是VIP顾客
	 */
	private boolean checkVIP(String userId) {
		return AnalyticsTracker.isVipId(userId);
	}

	private UserType getUserType(String userId) {
		return AnalyticsTracker.resolveUserType(userId);
	}

	/**
	 * A null or empty URL shows the default avatar; otherwise the "&r=" stamp is appended and the
	 * image loads at 99x99 with the flag false.
	 */
	public void setUrl(String url) {
		this.mImgURL = url;
		if(TextUtils.isEmpty(mImgURL)){
			mImgAvatar.setImageResource(StringResourceIds.defaultAvatar);
		} else {
			mImgURL = url + "&r=" + BaseApplication.lastCheckTime;
			GlideUtil.loadImageOptions(mContext, mImgAvatar, mImgURL, 99, 99, StringResourceIds.defaultAvatar, false);
		}
	}

	public void setUsername(String username){
		mUsername = username;
	}


	/**
	 * Pairs an avatar URL with a decoded bitmap; a missing bitmap counts as recycled.
	 */
	public static class AvatarInfo {
		String url;
		Bitmap bitmap;

		public Bitmap getBitmap() {
			return bitmap;
		}

		public String getUrl() {
			return url;
		}

		public boolean isRecycled() {
			if (bitmap == null) {
				return true;
			}
			return bitmap.isRecycled();
		}
		/**
		 * Recycles at most once; a null or already recycled bitmap is left alone.
		 */
		public void recycle() {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Falls back to the default avatar when info is null or holds no usable bitmap.
	 */
	public void setImg(AvatarInfo info) {
		if (info == null || info.getBitmap() == null || info.getBitmap().isRecycled()) {
			mImgAvatar.setImageResource(StringResourceIds.defaultAvatar);
			return;
		}
		mImgAvatar.setImageBitmap(info.getBitmap());
	}
}
