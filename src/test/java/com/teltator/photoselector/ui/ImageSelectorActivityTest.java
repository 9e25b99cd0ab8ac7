/*
 * Exercises the photo picker, its cropper, the camera path and the video pages against a fake
 * media store and shadowed media classes. In @Before the nested Media provider is installed under
 * MediaStore.AUTHORITY, with rows for three small JPEGs written to the cache dir, and PSManager,
 * the selection singleton, is cleared so picks do not carry over between tests. Each test drives a
 * screen through adapter views and clicks, pumps the main looper with waitFor, and reads the
 * outcome from PSManager and the shadow activity. seedVideo registers one clip's player length,
 * metadata and key frames for the video tests, which call DataSource.reset once loading is done.
 */
package com.teltator.photoselector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.view.PhotoItemView;
import com.torderio.china.ecollege.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    /** The device's media store: three photos in two albums, answered for the columns asked. */
    public static class Media extends ContentProvider {
        /**
         * Static so it can be filled before Robolectric creates the provider; each row is path,
         * id, display name, size and album, in that order.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are exactly the projection asked for, in the same order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // Any selection is treated as an album filter on args[0]: a query for Screenshots
                // keeps only c.jpg, a query with no selection keeps all three rows.
                if (selection != null && !row[4].equals(args[0])) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns.DATA: values[i] = row[0]; break;
                        case MediaStore.MediaColumns._ID: values[i] = row[1]; break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: values[i] = row[2]; break;
                        case MediaStore.MediaColumns.SIZE: values[i] = row[3]; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: values[i] = row[4]; break;
                        // Any other requested column is answered with 100.
                        default: values[i] = 100;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void seedMediaStore() throws Exception {
        // The static rows outlive each test, so they are emptied before reseeding.
        Media.rows.clear();
        String[][] photos = {{"a.jpg", "Camera"}, {"b.jpg", "Camera"}, {"c.jpg", "Screenshots"}};
        for (int i = 0; i < photos.length; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), photos[i][0]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 40x30 JPEG, so decoding, cropping and copying run on actual
                // image bytes.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Ids run 1 to 3 in array order; every size is 20480 bytes.
            Media.rows.add(new Object[]{file.getAbsolutePath(), i + 1, photos[i][0], 20480L, photos[i][1]});
        }
        // Registers the fake under the media store's authority, so the picker's queries reach
        // Media.query.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Both the newer media permissions and the older storage read are granted, so the picker
        // holds whichever one it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE");
        // PSManager is shared by all the tests, so the selection is emptied before each one.
        PSManager.getInstance().clear();
    }

    /**
     * Polls up to 300 times, 50 ms apart, about 15 seconds, then idles once more; it does not fail
     * on timeout, so the assertion after it reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(GridView grid, int position) {
        // The item view comes straight from the adapter, and its position is passed as the id as
        // well.
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
        // Drains the looper so each tap's effects are in place before the next tap or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksPhotosUpToTheLimitAndHandsThemBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.KEY_MAX_SELECTED_SIZE, 2)
                .putExtra(ImageSelectorActivity.SELECT_TYPE, ImageSelectorActivity.SELECT_PHOTO);
        ActivityController<ImageSelectorActivity> controller = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup();
        ImageSelectorActivity activity = controller.get();
        GridView grid = activity.findViewById(R.id.grid_photos);
        ListView folders = activity.findViewById(R.id.listview_album);
        // The camera tile comes first, then the photos, newest first.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals(PhotoItemView.FLAG_CAMERA, ((PSPhotoEntity) grid.getAdapter().getItem(0)).getPath());
        // Newest first puts c.jpg at 1, b.jpg at 2 and a.jpg at 3.
        assertTrue(((PSPhotoEntity) grid.getAdapter().getItem(1)).getPath().endsWith("c.jpg"));

        tap(grid, 1);
        tap(grid, 2);
        tap(grid, 3);   // a third photo is over the limit of two
        // Taps 1 and 2 picked c.jpg and b.jpg; the tap on a.jpg was refused, so two remain.
        assertEquals(2, PSManager.getInstance().getPhotos().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_limit_tips).getVisibility());
        assertEquals("最多只能选择2张图片", ((TextView) activity.findViewById(R.id.limit_tips)).getText().toString());

        tap(grid, 1);   // unchecking renumbers the rest
        // c.jpg had index 1 and b.jpg index 2; unchecking c.jpg leaves b.jpg alone, renumbered to
        // 1.
        assertEquals(1, PSManager.getInstance().getPhotos().get(0).getIndex());
        assertTrue(PSManager.getInstance().getPhotos().get(0).getPath().endsWith("b.jpg"));

        // The album list: all photos, then each album; choosing one shows only its photos and
        // drops the selection.
        activity.findViewById(R.id.txt_title).performClick();
        // Three rows: all photos first, then the two albums.
        waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 3);
        // The row's own view is built and clicked, not the ListView's item click; row 1 turns out
        // to be Screenshots.
        folders.getAdapter().getView(1, null, folders).performClick();
        // Screenshots holds only c.jpg, and the album view has no camera tile, so the grid holds
        // one item.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(0, PSManager.getInstance().getPhotos().size());

        // Position 0 is c.jpg here, since there is no camera tile in this album.
        tap(grid, 0);
        // txt_select_count confirms the pick; the activity finishes with RESULT_OK and the
        // selection stays in PSManager.
        activity.findViewById(R.id.txt_select_count).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(PSManager.getInstance().getPhotos().get(0).getName().startsWith("c"));
    }

    @Test
    public void singlePickIsCroppedToASquare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.KEY_MAX_SELECTED_SIZE, 1)
                .putExtra(ImageSelectorActivity.IS_NEED_CLIP, true)
                .putExtra(ImageSelectorActivity.SELECT_TYPE, ImageSelectorActivity.SELECT_PHOTO);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_photos);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        // Position 2 is b.jpg; with a limit of one and clipping on, the pick starts
        // CropImageActivity for result.
        tap(grid, 2);
        waitFor(() -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        // visible() attaches the cropper's window, so its views have sizes before the OK click.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().visible().get();
        cropper.findViewById(R.id.btn_ok).performClick();
        waitFor(cropper::isFinishing);
        Intent cropped = shadowOf(cropper).getResultIntent();
        // Robolectric does not pass results between activities it builds, so the cropper's result
        // is delivered to the picker by hand.
        shadowOf(picker).receiveResult(crop, shadowOf(cropper).getResultCode(), cropped);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // inJustDecodeBounds reads only the dimensions of the file PSManager now holds; equal
        // width and height show the 40x30 source was cut to a square.
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(PSManager.getInstance().getPhotos().get(0).getPath(), size);
        assertTrue(size.outWidth > 0);
        assertEquals(size.outWidth, size.outHeight);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsThePick() throws Exception {
        // CAMERA is granted so that the tile's tap goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.KEY_MAX_SELECTED_SIZE, 1)
                .putExtra(ImageSelectorActivity.SELECT_TYPE, ImageSelectorActivity.SELECT_PHOTO);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_photos);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        // Position 0 is the camera tile; tapping it starts ACTION_IMAGE_CAPTURE for result.
        tap(grid, 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the camera app writes the photo where it is asked to
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written to the file EXTRA_OUTPUT names, found by its last path segment
        // inside ImageUtil's external cache dir.
        File shot = new File(com.teltator.photoselector.util.ImageUtil.getExternalCacheDir(picker), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent carries no data, so the picker must find the photo through the output
        // file.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // turned upright and shrunk to a copy, which is the pick
        assertTrue(new File(PSManager.getInstance().getPhotos().get(0).getPath()).length() > 0);
    }

    /** A 12-second clip in the cache: its player length, metadata and five key frames, for every descriptor opened. */
    public static File seedVideo() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The player reports 12000 ms for the clip's path, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        // The transform ignores its arguments, so all descriptors map to one key; it stays in
        // place until DataSource.reset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip");   // the clip and its compressed copy
        DataSource source = DataSource.toDataSource("clip");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
        for (int i = 0; i < 5; i++) {
            // Frame times are in microseconds: 0, 2.4, 4.8, 7.2 and 9.6 seconds across the
            // 12-second clip.
            ShadowMediaMetadataRetriever.addFrame(source, i * 2_400_000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        return clip;
    }

    @Test
    public void videoPreviewShowsItsCoversAndKeepsTheChosenOne() throws Exception {
        File clip = seedVideo();
        PSPhotoEntity video = new PSPhotoEntity();
        video.setPath(clip.getPath());
        video.setUri(clip.getPath());
        video.setName("clip");
        // The clip becomes the only entry in PSManager; the preview is built with no extras and
        // works from it.
        PSManager.getInstance().addPhoto(video);
        PSVideoPreviewActivity preview = Robolectric.buildActivity(PSVideoPreviewActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView covers = preview.findViewById(R.id.publish_video_thumbnail_list);
        waitFor(() -> covers.getAdapter().getItemCount() == 5);
        // Clears the descriptor transform once the covers have loaded.
        DataSource.reset();
        assertEquals(5, covers.getAdapter().getItemCount());

        // The RecyclerView creates child views only once measured and laid out; getChildAt(2) is
        // then the third cover.
        covers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        covers.layout(0, 0, 1080, 400);
        covers.getChildAt(2).performClick();
        // The chosen cover is saved in shared prefs under video_cover_index, counted from zero:
        // the third cover saves 2.
        assertEquals(2, com.hp.torderio.utils.SharedPrefsUtils.getInt2("video_cover_index"));
        preview.findViewById(R.id.publish_video).performClick();
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(BasePreVideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The play page receives the clip's path as its video_uri extra.
        assertEquals(clip.getPath(), play.getStringExtra("video_uri"));
    }

    @Test
    public void aCoverTappedWhenTheSavedOneNeverComesIsChosen() throws Exception {
        File clip = seedVideo();
        // this clip gives four covers: no key frame is found for the fifth
        DataSource.setFileDescriptorTransform((fd, offset) -> "four");
        DataSource source = DataSource.toDataSource("four");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        for (int i = 0; i < 4; i++) {
            ShadowMediaMetadataRetriever.addFrame(source, i * 2_400_000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        PSPhotoEntity video = new PSPhotoEntity();
        video.setPath(clip.getPath());
        video.setUri(clip.getPath());
        video.setName("clip");
        PSManager.getInstance().addPhoto(video);
        // the fifth cover was the one chosen for an earlier clip; the publish page opens the preview
        com.hp.torderio.utils.SharedPrefsUtils.putInt("video_cover_index", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSVideoPreviewActivity.class)
                .putExtra(PSVideoPreviewActivity.IS_FROM_PUBLISH, true);
        PSVideoPreviewActivity preview = Robolectric.buildActivity(PSVideoPreviewActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView covers = preview.findViewById(R.id.publish_video_thumbnail_list);
        waitFor(() -> covers.getAdapter().getItemCount() == 4);
        DataSource.reset();

        covers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        covers.layout(0, 0, 1080, 400);
        // Tapping the second cover must both save index 1 and mark that adapter item selected.
        covers.getChildAt(1).performClick();
        assertEquals(1, com.hp.torderio.utils.SharedPrefsUtils.getInt2("video_cover_index"));
        assertTrue(((com.teltator.photoselector.adapter.ClockVideoCoversItemAdapter) covers.getAdapter()).getItems().get(1).isSelected());
    }

    @Test
    public void thePlayingPreviewPausesWhileLeftAndPlaysOnReturn() throws Exception {
        File clip = seedVideo();
        // READ_PHONE_STATE is granted before the player screen is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasePreVideoViewActivity.class)
                .putExtra("video_uri", clip.getPath());
        ActivityController<BasePreVideoViewActivity> controller = Robolectric.buildActivity(BasePreVideoViewActivity.class, intent).setup();
        com.kk.taurus.playerbase.widget.BaseVideoView player = controller.get().findViewById(R.id.baseVideoView);
        // Playback is polled until started, since the player starts asynchronously.
        waitFor(() -> player.getState() == com.kk.taurus.playerbase.AVPlayer.STATE_STARTED);
        DataSource.reset();

        controller.pause();   // the home key, or another screen on top
        assertEquals(com.kk.taurus.playerbase.AVPlayer.STATE_PAUSED, player.getState());
        // No wait follows resume: playback must be back in STATE_STARTED as soon as resume
        // returns.
        controller.resume();
        assertEquals(com.kk.taurus.playerbase.AVPlayer.STATE_STARTED, player.getState());
    }
}
