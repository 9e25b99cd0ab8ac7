/*
 * Turns a course article response into a vertical stack of views inside the activity's content
 * layout. fillData adds the title first, then walks the paragraphs in order: runs of consecutive
 * text paragraphs are merged into one WebView, pictures and animations become image views or, for
 * large images, WebViews, and audio and video paragraphs become player rows. Several pieces of
 * state are shared across paragraphs: mText collects the filtered text for the title's read-aloud
 * button, photosList and imgIndex keep image preview positions in step, and titleBinding is read
 * later by audio clicks. Image saving and video downloading both check the storage permission
 * group first, then finish in download or downloadVideo.
 */
package com.torderio.elearning.ui.activity.article;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.courses.listener.ConfigPrefs;
import app.courses.listener.MediaStorage;
import app.courses.listener.StringUtils2;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.ScreenUtils2;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.databinding.ActivityArticleDetailsBinding;
import com.torderio.elearning.databinding.LayoutArtilceTitleBinding;
import com.torderio.elearning.model.MediaModel;
import com.torderio.elearning.model.article.ArticleItemBean;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.ResourceBean;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;
import com.torderio.elearning.ui.dialog.PopBottomDialog;
import com.torderio.elearning.viewmodels.article.ArticleDetailViewModel;
import com.torderio.elearning.viewmodels.article.CourseLinkViewModel;
import com.torderio.elearning.voice.VoiceError;
import com.teltator.photoselector.R;
import com.teltator.photoselector.util.ImageUtil;

import app.voice.MessageManager;
import app.voice.VoiceCallback;
import app.voice.VoiceRecorder;
import app.voice.VoiceTask;

import app.speech.SpeechPlayer;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import database.DatabaseManager;

import app.download.DownloadListener;
import app.download.DownloadManager;

/**
 * Holds both the activity and the view model, and each view it creates is appended to
 * mBinding.llContent in the order its add method is called.
 */
public class DealArticleContent {

    ArticleDetailsActivity mContext;
    ActivityArticleDetailsBinding mBinding;
    ArticleDetailViewModel viewModel;
    /**
     * Filtered text of every text paragraph added so far, in reading order; the title's play
     * button speaks whatever has been collected here by the time it is tapped.
     */
    StringBuffer mText = new StringBuffer();
    /**
     * The audio task this screen last started or toggled, or the task found already playing in
     * MessageManager when its row was built.
     */
    VoiceTask currentTask = null;
    /**
     * URLs passed to downloadVideo, each kept at most once.
     */
    List<String> videoPath = new ArrayList<>();
    /**
     * Time of the last ACTION_DOWN on any large-image WebView; one field is shared by all of them,
     * and a finger lifted within 500 ms of it counts as a tap.
     */
    private long downTime;
    /**
     * Becomes true once the mediaLiveData observer is attached, so repeated image saves add no
     * further observers; the observer also reads it to skip a value delivered while it is being
     * attached.
     */
    private boolean imageSaveObserved = false;
    /**
     * Unit labels loaded once in the constructor and put after the numbers in formatAudioDuration.
     */
    String time_min;
    String time_second;

    /**
     * ctx is cast to ArticleDetailsActivity, so any other Context throws ClassCastException; the
     * binding comes from the view model, so views are added to the layout the view model holds.
     */
    public DealArticleContent(Context ctx, ArticleDetailViewModel viewModel) {
        this.mContext = (ArticleDetailsActivity) ctx;
        this.mBinding = viewModel.getBinding();
        this.viewModel = viewModel;
        time_min = mContext.getString(StringIds.minute_unit);
        time_second = mContext.getString(StringIds.second_unit);
    }

    /**
     * Returns before adding anything when the data is null; a null paragraph list still leaves the
     * title on screen, because the title is added before the list is checked.
     */
    public void fillData(CourseDetailsResponse response, Map<String, MediaModel> mediaModelMap) {
        if (response.getData() == null) {
            return;
        }
        ArticleItemBean currentBean;
        ArticleItemBean nextBean;
        // needPlay is false here, so the title built by fillData always has its play icon hidden.
        addTitle(response.getData().getTitle(), false);
        List<ArticleItemBean> list = response.getData().getParagraphs();
        if (list == null) {
            return;
        }

        // The loop index is also moved forward inside the text branch, so one pass can consume
        // several paragraphs.
        for (int i = 0, size = list.size(); i < size; i++) {
            // nextBean is read before any text merging; the media branches use it only to choose a
            // smaller bottom margin when text follows.
            if ((i + 1) < size) {
                nextBean = list.get(i + 1);
            } else {
                nextBean = null;
            }
            currentBean = list.get(i);
            if (ArticleItemType.TEXT.toString().equals(currentBean.getType())) {
                String tempStr = currentBean.getContent().getText();
                // Appends each following TEXT paragraph and advances i past it. Example: types
                // [TEXT, TEXT, PICTURE] give one WebView holding paragraphs 0 and 1, i ends at 1,
                // and the loop's i++ moves on to the picture at 2.
                while ((i + 1) < size) {
                    if (ArticleItemType.TEXT.toString().equals(list.get(i + 1).getType())) {
                        tempStr = tempStr + list.get(i + 1).getContent().getText();
                        i++;
                    } else {
                        break;
                    }
                }
                addText(tempStr);

            } else if (ArticleItemType.PICTURE.toString().equals(currentBean.getType())) {

                // Only non-empty URLs join photosList, and addImg returns on an empty URL before
                // it increments imgIndex, so each image's curIndex matches its position in
                // photosList.
                if (!TextUtils.isEmpty(currentBean.getContent().getUrl())) {
                    photosList.add(currentBean);
                }

                addImg(currentBean,
                        nextBean == null ? false : ArticleItemType.TEXT.toString().equals(nextBean.getType())
                );
            } else if (ArticleItemType.ANIMATION.toString().equals(currentBean.getType())) {

                if (!TextUtils.isEmpty(currentBean.getContent().getUrl())) {
                    photosList.add(currentBean);
                }

                addImg(currentBean,
                        nextBean == null ? false : ArticleItemType.TEXT.toString().equals(nextBean.getType())
                );
            } else if (ArticleItemType.AUDIO.toString().equals(currentBean.getType())) {
                // Copies the resource fields into a MediaModel, the shape addAudio expects.
                ResourceBean bean = currentBean.getContent();
                MediaModel mediaBean = new MediaModel();
                mediaBean.setDuration(bean.getDuration());
                mediaBean.setUrl(bean.getUrl());
                mediaBean.setHeight(bean.getHeight());
                mediaBean.setWidth(bean.getWidth());
                mediaBean.setName(bean.getName());
                // The third argument is true only for the final paragraph; that row then gets no
                // bottom margin.
                addAudio(mediaBean,
                        nextBean == null ? false : ArticleItemType.TEXT.toString().equals(nextBean.getType()),
                        (i + 1) == size
                );
            } else if (ArticleItemType.VIDEO.toString().equals(currentBean.getType())) {
                ResourceBean bean = currentBean.getContent();
                MediaModel mediaBean = new MediaModel();
                mediaBean.setName(bean.getName());
                mediaBean.setDuration(bean.getDuration());
                mediaBean.setCover(bean.getCover_url());
                mediaBean.setUrl(bean.getUrl());
                mediaBean.setHeight(bean.getHeight());
                mediaBean.setWidth(bean.getWidth());
                // The caller's map is keyed by video URL; the download flag set on the next line
                // reaches the map as well, because the same object was stored.
                mediaModelMap.put(bean.getUrl(), mediaBean);
                mediaBean.setCanBeDownload(bean.isIs_downloadable());
                addVideo(mediaBean,
                        nextBean == null ? false : ArticleItemType.TEXT.toString().equals(nextBean.getType()),
                        (i + 1) == size
                );
            }
        }
    }

    /**
     * Set by addTitle; audio row clicks take an activity from its root view's context, so the
     * title must be added before any audio row is tapped. fillData adds the title before any
     * paragraph.
     */
    LayoutArtilceTitleBinding titleBinding;

    /**
     * Next preview index to give out; it counts only images with a non-empty URL.
     */
    private int imgIndex = 0;
    /**
     * Image paragraphs in display order, handed whole to previewPhotos along with the tapped
     * image's index.
     */
    List<ArticleItemBean> photosList = new ArrayList<>();

    /**
     * Inflates the title layout, sets its text and appends it. The play icon is hidden when
     * needPlay is false or the stored locale_select_index value equals "my". Otherwise the icon
     * reflects SpeechPlayer's state if it is already speaking this article's targetId, and the new
     * binding is handed to the player so that later state changes update this icon.
     */
    public void addTitle(String content, boolean needPlay) {
        titleBinding = DataBindingUtil.bind(LayoutInflater.from(mContext).inflate(LayoutResourceIds.layout_artilce_title, null));
        titleBinding.tvTitle.setText(content);
        mBinding.llContent.addView(titleBinding.getRoot());
        String language = ConfigPrefs.getStringConfigWithContext(mContext,
                "locale_select_index");

        if (!needPlay || "my".equals(language)) {
            titleBinding.ivPlay.setVisibility(View.GONE);
        } else {
            // When the player's current id is not this article, the icon keeps its default from
            // the layout.
            if (!TextUtils.isEmpty(viewModel.targetId) && viewModel.targetId.equals(SpeechPlayer.getInstance().getCurrentId())) {
                if (SpeechPlayer.getInstance().isPlaying()) {
                    titleBinding.ivPlay.setImageResource(DrawableRes.pause_icon);
                } else {
                    titleBinding.ivPlay.setImageResource(DrawableRes.play_icon);
                }
            }
            if (!TextUtils.isEmpty(viewModel.targetId) && viewModel.targetId.equals(SpeechPlayer.getInstance().getCurrentId())) {
                SpeechPlayer.getInstance().setTitleBinding(titleBinding);
            }
            titleBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a voice recording is running or being prepared.
                    if (VoiceRecorder.getInstance().isRecording() || VoiceRecorder.getInstance().isPreparing()) {
                        return;
                    }
                    //先判断是否是播放的当前articl，如果不是，则直接调用播放接口，反之调用暂停 接口
                    if (!TextUtils.isEmpty(viewModel.targetId) && viewModel.targetId.equals(SpeechPlayer.getInstance().getCurrentId())
                            && SpeechPlayer.getInstance().isPrepared()) {
                        if (SpeechPlayer.getInstance().isPlaying()) {
                            //正在播放，点击需要执行暂停
                            SpeechPlayer.getInstance().pause();
                        } else {
                            //暂停，点击需要执行继续播放
                            MessageManager.getInstance().pause();
                            SpeechPlayer.getInstance().resume();
                        }
                    } else {
                        // Starts fresh speech when another article is loaded or the player is not
                        // prepared yet: audio playback is paused, the player gets this title
                        // binding, and all of mText is spoken with the title text; the icon
                        // switches to pause right away instead of waiting for the player.
                        MessageManager.getInstance().pause();
                        SpeechPlayer.getInstance().setTitleBinding(titleBinding);
                        MessageManager.getInstance().pause();
                        SpeechPlayer.getInstance().speak(viewModel.targetId, mText.toString(), content);
                        titleBinding.ivPlay.setImageResource(DrawableRes.pause_icon);
                    }
                }
            });
        }

    }


    /**
     * 添加图片段落，长图用 WebView 展示
     */
    private void addImg(final ArticleItemBean currentItemBean, final boolean isTextNext) {
        ResourceBean imgBean = currentItemBean.getContent();
        final String source = imgBean.getUrl();
        // An empty URL adds no view and uses up no preview index.
        if (TextUtils.isEmpty(source)) {
            return;
        }

        int width = imgBean.getWidth();
        int height = imgBean.getHeight();

        // Captures this image's preview index before the counter moves on; both the tap and click
        // handlers below use it.
        final int curIndex = imgIndex++;

        int screen_width = ScreenUtils2.getScreenWidth(mContext);
        // maxWidth is the screen width minus img_margin on both sides, and the height keeps the
        // source aspect ratio. Example: a 1080 px screen with a 45 px margin gives 990, and an
        // 800x600 image gives 990*600/800 = 742 after integer division. A width of 0 falls back to
        // WRAP_CONTENT.
        int maxWidth = (int) (screen_width - mContext.getResources().getDimension(DimenRes.img_margin) * 2);
        int maxHeight = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : maxWidth * height / width;

        // Large images are shown in a WebView at 100% width with automatic height rather than in
        // an ImageView.
        if (ImageUtil.isLargeImage(width, height)) {
            final WebView webView = new WebView(mContext);
            webView.setLongClickable(true);
            // Returns false, so the long press is not consumed after the save dialog opens.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupSaveDialog(source);
                    return false;
                }
            });
            mBinding.llContent.addView(webView);
            // Wraps the image in a body with no margin and 15 px side padding; the source URL is
            // placed straight into the SRC attribute.
            String URLPrefix = "<body style='margin:0;padding:0 15px;'>";
            String URLSuffix = "</body>";
            String data = URLPrefix + "<IMG HEIGHT=\"auto\" "
                    + "WIDTH=\"100%\"  SRC=\""
                    + source + "\"/>" + URLSuffix;

            webView.loadData(data, "text/html", "UTF-8");
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setDatabasePath(MediaStorage.webCacheDir);
            // Tells a tap from a scroll or long press by time. DOWN at t and UP at t+300 ms opens
            // the preview; UP at t+700 ms does nothing. Returning false leaves scrolling and
            // zooming to the WebView.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            long currentTimeMillis = System.currentTimeMillis();
                            if ((currentTimeMillis - downTime) < 500) {
                                viewModel.previewPhotos(photosList, curIndex);
                            }
                            break;
                        case MotionEvent.ACTION_DOWN:
                            downTime = System.currentTimeMillis();
                            break;
                    }
                    return false;
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The prefix test matches both http and https. Any other scheme is handed to
                    // CourseLinkViewModel, and returning true stops the WebView from loading it.
                    if (!url.startsWith("http")) {
                        CourseLinkViewModel courseLinkViewModel = new CourseLinkViewModel(mContext, url);
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
        } else {
            // Images that are not large use the inflated item layout, sized to maxWidth by
            // maxHeight.
            View imageItemView = LayoutInflater.from(mContext).inflate(LayoutResourceIds.item_article_image, null);
            ImageView imageView = (ImageView) imageItemView.findViewById(ViewIds.img);


            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = maxWidth;
            params.height = maxHeight;
            // The bottom margin is smaller when a text paragraph follows than when media or
            // nothing does.
            if (isTextNext) {
                params.bottomMargin = (int) mContext.getResources().getDimension(DimenRes.text_vertical_margin);
            } else {
                params.bottomMargin = (int) mContext.getResources().getDimension(DimenRes.media_bottom_margin);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.previewPhotos(photosList, curIndex);

                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupSaveDialog(source);
                    return false;
                }
            });
            // FIT_XY stretches the bitmap to the box; the box already has the source aspect ratio,
            // so the image is not distorted when the reported size is right.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            mBinding.llContent.addView(imageItemView);
            // Loading starts after the view is added, with the original size and the computed box
            // passed along.
            loadCoverImage(imageView, source, width, height, maxWidth, maxHeight);
        }

    }

    /**
     * Picks a loader in order: a GIF URL goes to loadGif, large original dimensions use a sized
     * load with the placeholder color, and anything else is fit into the view with the same
     * placeholder.
     */
    private void loadCoverImage(final ImageView imageView, String url, int originWidth, int originHeight,
                                int maxWidth, int maxHeight) {

        if (ImageUtil.isGif(url)) {
            GlideUtil.loadGif(mContext, imageView, url);
        } else if (ImageUtil.isLargeImage(originWidth, originHeight)) {
            GlideUtil.loadSized(mContext, imageView, url, ColorRes.article_place_holder_color,
                    originWidth, originHeight);
        } else {
            GlideUtil.loadImageFit(mContext, imageView, url, ColorRes.article_place_holder_color,
                    false);
        }
    }

    /**
     * One listener serves every video's download tip; the MediaModel comes from the view tag set
     * in addVideo. When the storage group is granted the download starts at once; otherwise the
     * permission request runs alongside an explanatory popup.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MediaModel bean = (MediaModel) v.getTag();
            final String url = bean.getUrl();
            DownloadInfo downloadInfo = DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(bean.getUrl()));
            File file = new File(MediaStorage.buildDownloadPath(bean.getUrl(), ""));
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    String source = ChatPermissionType.PHOTO.toString();
                    AppUtils2.showPermissionPopup(source, mBinding.flContainer, mContext, mContext.getResources(), mBinding.getRoot());
                }
            };
            // Click time, compared in the do-not-ask-again callback below.
            long start = System.currentTimeMillis();
            if (!PermissionUtils.isGroupGranted(mContext, PermissionUtils.storageSaveRequestCode)) {
                // The explanatory popup appears only if no answer arrives within 300 ms. The
                // do-not-ask-again branch removes the pending popup, and every branch dismisses a
                // popup already shown.
                mBinding.flContainer.postDelayed(callBack, 300);
                mContext.requestUsePermissions(new BaseActivity.PermissionListener() {

                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(mBinding.flContainer);
                    }

                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(mBinding.flContainer);
                        downloadVideo(url, bean.getName());
                    }


                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();
                        mBinding.flContainer.removeCallbacks(callBack);
                        AppUtils2.dismissPopupDelayed(mBinding.flContainer);
                        // A refusal within 200 ms of the click is treated as one the user never
                        // saw, so the app's own storage hint is shown instead.
                        if (System.currentTimeMillis() - start < 200) {
                            mContext.permissionDenied(StringIds.storage_permission_hint, false);
                        }
                    }
                }, PermissionUtils.getGroupPermissions(PermissionUtils.storageSaveRequestCode));
            } else {
                downloadVideo(url, bean.getName());
            }
        }
    };


    /**
     * Builds one audio row. Side margins use the description_top_margin dimension, and the bottom
     * margin is 0 for the last paragraph, the text margin when text follows, or the media margin
     * otherwise.
     */
    private void addAudio(MediaModel mediaBean, boolean isTextNex, boolean isLast) {
        View audioView = LayoutInflater.from(mContext).inflate(LayoutResourceIds.item_article_audio, null);
        final LinearLayout audio_lay = (LinearLayout) audioView.findViewById(ViewIds.audio_lay);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) audio_lay.getLayoutParams();
        int width = (int) mContext.getResources().getDimension(DimenRes.description_top_margin);
        if (isLast) {
            params.setMargins(width, 0, width, 0);
        } else if (isTextNex) {
            params.setMargins(width, 0, width, (int) mContext.getResources().getDimension(DimenRes.text_vertical_margin));
        } else {
            params.setMargins(width, 0, width, (int) mContext.getResources().getDimension(DimenRes.media_bottom_margin));
        }
        audio_lay.setLayoutParams(params);

        final ProgressBar progressBarAudio = (ProgressBar) audioView.findViewById(ViewIds.pb_audio);
        final TextView tv_duration = (TextView) audioView.findViewById(ViewIds.tv_duration);
        final TextView tv_video_name = (TextView) audioView.findViewById(ViewIds.tv_video_name);
        final ImageView audio_lay_btn = (ImageView) audioView.findViewById(ViewIds.audio_lay_btn);
        tv_video_name.setText(mediaBean.getName());
        String format = mContext.getString(StringIds.audio_duration_format);
        // The duration in seconds is turned into minutes and seconds and placed into the format
        // string; for example 125 becomes 2, the minute label, 5 and the second label.
        String audioTimeDisplay = String.format(format, formatAudioDuration(mediaBean.getDuration()));
        progressBarAudio.setMax(100);
        // Stores the URL under a keyed tag on the row's root view.
        audioView.setTag(ViewIds.audio_lay_url, mediaBean.getUrl());
        tv_duration.setText(audioTimeDisplay);

        VoiceTask taskToPlay = new VoiceTask();
        String url = mediaBean.getUrl();
        // The task id is the URL's hash code; comparing this task with MediaManager's current task
        // decides whether this row is the one playing.
        taskToPlay.setId(url.hashCode());
        taskToPlay.setTitle(mediaBean.getName());
        taskToPlay.setUrl(url);
        // Callbacks drive only this row's progress bar and button. Errors and completion also
        // clear the player's current task and release it, so the next tap goes through play rather
        // than resume.
        VoiceCallback taskListener = new VoiceCallback() {
            @Override
            public void onProgressChange(VoiceTask voiceTask) {
                progressBarAudio.setProgress(voiceTask.getProgress());
            }

            @Override
            public void onStart(VoiceTask voiceTask) {
                progressBarAudio.setVisibility(View.VISIBLE);
                audio_lay_btn.setImageResource(DrawableRes.pause_audio_icon);
                MessageManager.getInstance().setPlaying(true);
            }

            @Override
            public void onStop(VoiceTask voiceTask) {
                if (audio_lay_btn != null) {
                    progressBarAudio.setProgress(0);
                    progressBarAudio.setVisibility(View.GONE);
                    audio_lay_btn.setImageResource(DrawableRes.play_audio_icon);
                }

            }

            @Override
            public void onPause(VoiceTask voiceTask) {
                super.onPause(voiceTask);
                audio_lay_btn.setImageResource(DrawableRes.play_audio_icon);
                MessageManager.getInstance().setPlaying(false);
            }

            @Override
            public void onResume(VoiceTask voiceTask) {
                super.onResume(voiceTask);
                audio_lay_btn.setImageResource(DrawableRes.pause_audio_icon);
                MessageManager.getInstance().setPlaying(true);
            }

            @Override
            public void onError(VoiceTask task, VoiceError error) {
                MessageManager.getInstance().setCurrentTask(null);
                audio_lay_btn.setImageResource(DrawableRes.play_audio_icon);
                progressBarAudio.setVisibility(View.GONE);
                MessageManager.getInstance().release();
            }

            @Override
            public void onCompleted(VoiceTask voiceTask) {
                //音频播放结束
                progressBarAudio.setVisibility(View.GONE);
                audio_lay_btn.setImageResource(DrawableRes.play_audio_icon);
                MessageManager.getInstance().setCurrentTask(null);
                MessageManager.getInstance().release();
            }
        };
        // 正在播放的就是这段音频时，沿用播放器中的任务并重新绑定回调
        if (taskToPlay.equals(MessageManager.getInstance().getCurrentTask())) {
            progressBarAudio.setVisibility(View.VISIBLE);
            audio_lay_btn.setImageResource(DrawableRes.pause_audio_icon);
            taskToPlay = MessageManager.getInstance().getCurrentTask().setCallback(taskListener);
            // Remembers the task found already playing.
            currentTask = taskToPlay;
        }
        final VoiceTask playTask = taskToPlay;

        // Taps are ignored while recording. Otherwise speech is paused first, then a task other
        // than the player's current one starts with this row's listener, while the current task
        // toggles between pause and resume. Either way the field records this row's task.
        audioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VoiceRecorder.getInstance().isRecording() || VoiceRecorder.getInstance().isPreparing()) {
                    return;
                }

                SpeechPlayer.getInstance().pause();

                VoiceTask currentTask = MessageManager.getInstance().getCurrentTask();
                if (!playTask.equals(currentTask)) {
                    ((BaseActivity) titleBinding.getRoot().getContext()).createBgcDialog();
                    MessageManager.getInstance().play(playTask, taskListener);
                } else {
                    if (MessageManager.getInstance().isPlaying()) {
                        MessageManager.getInstance().pause();
                    } else {
                        MessageManager.getInstance().resume();
                    }
                }
                DealArticleContent.this.currentTask = playTask;
            }
        });

        mBinding.llContent.addView(audioView);
    }

    /**
     * 将秒数格式化为“分+秒”的显示文本
     */
    private String formatAudioDuration(int second) {
        String result;
        // Example: 59 gives "59" plus the second label; 60 gives "1", the minute label, "0" and
        // the second label; negative values fall to the seconds-only branch unchanged.
        if (second >= 60) {
            int minute = second / 60;
            int send = second % 60;
            result = minute + time_min + send + time_second;
        } else {
            result = second + time_second;
        }
        return result;
    }

    /**
     * Builds one video card with horizontal margins only. The download tip is shown only for
     * downloadable videos, and the count layout is hidden either way.
     */
    private void addVideo(MediaModel mediaBean, boolean isTextNext, boolean isLast) {
        View videoItemView = LayoutInflater.from(mContext).inflate(LayoutResourceIds.item_article_video, null);
        RelativeLayout videoLayout = (RelativeLayout) videoItemView.findViewById(ViewIds.video_lay);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
        int width = (int) mContext.getResources().getDimension(DimenRes.description_top_margin);
        params.setMargins(width, 0,
                width, 0);

        View videoDownloadLayout = videoItemView.findViewById(ViewIds.video_download_count);
        TextView videoDownloadTxt = (TextView) videoItemView.findViewById(ViewIds.downloadable_tip);
        // The tip text is a string resource parsed as HTML, so the resource can carry markup.
        videoDownloadTxt.setText(Html.fromHtml(mContext.getResources().getString(StringIds.video_downloadable_tip)));
        if (!mediaBean.isCanBeDownload()) {
            videoDownloadLayout.setVisibility(View.GONE);
            videoDownloadTxt.setVisibility(View.GONE);
        } else {
            videoDownloadLayout.setVisibility(View.GONE);
            videoDownloadTxt.setVisibility(View.VISIBLE);
        }

        // clickListener reads this MediaModel back from the tag.
        videoDownloadTxt.setTag(mediaBean);
        videoDownloadTxt.setOnClickListener(clickListener);


        videoLayout.setLayoutParams(params);

        final ImageView mCover = (ImageView) videoLayout.findViewById(ViewIds.video_cover);
        ImageView play_btn = (ImageView) videoLayout.findViewById(ViewIds.video_play_btn);


        // Covers starting with http or https load directly; any other cover value is loaded
        // through a runnable posted to the cover view.
        if (mediaBean.getCover().startsWith("http")) {
            GlideUtil.loadDefault(mContext, mCover, mediaBean.getCover());
        } else {

            final String coverPhoto = mediaBean.getCover();

            mCover.post(new Runnable() {
                @Override
                public void run() {
                    GlideUtil.loadPlain(mCover.getContext(), mCover, coverPhoto);
                }
            });
        }


        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speech is paused before the player opens.
                SpeechPlayer.getInstance().pause();
                // The saved position is keyed by the encoded video URL plus the contact id, so
                // each user keeps a separate position for each video.
                int timeTemp = ConfigPrefs.getIntConfig("video_process_key_" + URLEncoder.encode(mediaBean.getUrl()) + AppConfig.INSTANCE.getContactId2());
                boolean isVideoCache = false;
                // A saved value different from the duration counts as a resume point. Example:
                // duration 300 and saved 120 start at 120 with the flag true; saved 300 starts at
                // 0 with the flag false.
                if (mediaBean.getDuration() != timeTemp) {
                    isVideoCache = true;
                }

                int time = 0;

                if (isVideoCache) {
                    time = timeTemp;
                }
                viewModel.getmAppNavigator().openVideoPlayer("", "", mediaBean.getUrl(), "", "", "", time, mediaBean.getName(), isVideoCache);
            }
        });

        mBinding.llContent.addView(videoItemView);
    }

    /**
     * 添加文本段落，并记录过滤后的文本供朗读使用
     */
    private void addText(String Text) {
        // The filtered text goes to mText for speech, while the WebView gets the raw paragraph
        // HTML.
        String filterStr = StringUtils2.filter(Text);
        mText.append(filterStr);
        // Fixed page head and stylesheet. The root font size steps up through the media queries,
        // with the last matching query winning: a 412 px viewport matches 320, 360 and 400 and
        // gets 18 px, so p text at 1.0625rem is about 19 px.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><meta name=\"format-detection\" content=\"telephone=no\"/><style type=\"text/css\">body{padding: 0 15px;}\n *{-webkit-tap-highlight-color: rgba(0,0,0,0);margin: 0;padding: 0;} /* 全局 */\nhtml{font-size: 16px;line-height: 1.6875; font-family: -apple-system,SF UI Text,Arial,PingFang SC,Hiragino Sans GB,Microsoft YaHei,WenQuanYi Micro Hei,sans-serif;} /* 全局字体大小，使用renm，设置根目录字体16px，整体行高1.6875 */\n" +
                ".title{font-size: 1.5rem;color: #444444;font-weight: bold;margin: 1rem 0 .6875rem;}\n" +
                ".assist{font-size: .75rem;color: #dfe2e7;}\n" +
                "h1{font-size: 1.4375rem;color: #444444;margin: 1.75rem 0 1.375rem;} /* h1标签 */\nh2{font-size: 1.3125rem;color: #444444;margin: 1.75rem 0 1.25rem;} /* h2标签 */\nh3{font-size: 1.1875rem;color: #444444;margin: 1.75rem 0 1.125rem;} /* h3标签 */\nh4{font-size: 1.125rem;color: #444444;margin: 1.75rem 0 1rem;} /* h4标签 */\n" +
                "p{font-size: 1.0625rem;color: #444444;margin: .9375rem 0;} /* 普通p标签 */\nblockquote{border-left: 5px solid #b5b5b5;background-color: #f7f7f7;color: #444444; padding: 1.5rem 1.1875rem;margin: .9375rem 0;} /* 引用 */\nhr{border: none; border-top:1px solid #f0f0f0; margin: 8px;} /* hr标签 */\nul{padding-left: 1.0625rem;margin: .9375rem 0;} /* 列表标签 */\nol{padding-left: 1.0625rem;margin: .9375rem 0;} /* 列表标签 */\n" +
                "img{width: 100%;height: auto;display: block;margin: 1.25rem 0;} /* img标签 */\n" +
                "\n" +
                ".link{\n" +
                "    font-size:1.0625rem;\n" +
                "    color:#a498f5;\n" +
                "    position:relative;\n" +
                "    margin-left:1.4rem;\n" +
                "}\n" +
                ".link .link-con{\n" +
                "    display: inline-block;\n" +
                "    width: 1.0625rem;\n" +
                "    height: 1.0625rem;\n" +
                "    background: url(https://community.example/resouces/images/product/link-icon@2x.png) no-repeat;\n" +
                "    background-size: 100%;\n" +
                "    background-position: 0 .0625rem;\n" +
                "    position: absolute;\n" +
                "    top: 0;\n" +
                "    left: -1.125rem;\n" +
                "}\n" +
                "\n" +
                "@media screen and (min-width: 320px) {\n" +
                "    html {font-size: 14px;}\n" +
                "}\n" +
                "\n" +
                "@media screen and (min-width: 360px) {\n" +
                "    html {font-size: 16px;}\n" +
                "}\n" +
                "\n" +
                "@media screen and (min-width: 400px) {\n" +
                "    html {font-size: 18px;}\n" +
                "}\n" +
                "\n" +
                "@media screen and (min-width: 440px) {\n" +
                "    html {font-size: 20px;}\n" +
                "}\n" +
                "\n" +
                "@media screen and (min-width: 480px) {\n" +
                "    html {font-size: 22px;}\n" +
                "}\n" +
                "\n" +
                "@media screen and (min-width: 640px) {\n" +
                "    html {font-size: 28px;}\n" +
                "}" +
                "</style></head><body>";


        WebView webView = instanceWebView();
        // A null base URL is passed, and the merged paragraph HTML is inserted unchanged between
        // the body tags.
        webView.loadDataWithBaseURL(null, html + Text + "</body></html>", "text/html", "UTF-8", null);
        mBinding.llContent.addView(webView);
    }


    /**
     * Creates the WebView used for text paragraphs, with JavaScript, DOM storage, file access,
     * zoom and a wide viewport enabled and no caching. Links use the same rule as image WebViews:
     * non-http schemes go to CourseLinkViewModel and are not loaded.
     */
    private WebView instanceWebView() {
        WebView webView = new WebView(mContext);
        webView.setLongClickable(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView mWebView, String url) {
                super.onPageFinished(mWebView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http")) {
                    CourseLinkViewModel courseLinkViewModel = new CourseLinkViewModel(mContext, url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        return webView;
    }

    /**
     * The type "image" saves the URL through MediaStorage and reports the result through
     * mediaLiveData; any other type downloads a video, using urlType as the file name.
     */
    public void download(String url, String urlType, String type) {
        if ("image".equals(type)) {
            MediaStorage.downloadImageAsync(BaseApplication.getInstance(), url);
            if (!imageSaveObserved) {
                // The activity is the lifecycle owner, so the observer goes inactive and is
                // removed with the activity's lifecycle.
                MediaStorage.mediaLiveData.observe(this.mContext, file -> {
                    // A value from an earlier save arrives while attaching; it is skipped.
                    if (!imageSaveObserved) {
                        return;
                    }
                    // A null file means the save failed, and the failure toast is shown instead of
                    // the success one.
                    if (file != null) {
                        viewModel.mToastPresenter.showSuccess(mContext.getString(StringIds.image_saved));
                    } else {
                        viewModel.mToastPresenter.show(DrawableRes.toast_fail_icon, mContext.getString(StringIds.image_save_failed));
                    }
                });
                // The flag is set only after observe returns, so a value delivered during
                // attachment is skipped and values from later saves reach the toasts.
                imageSaveObserved = true;
            }
        } else {
            downloadVideo(url, urlType);
        }
    }


    /**
     * Records the URL and shows a start toast, then queues a DownloadInfo for the current
     * consultant. The file name is urlType and the target path comes from buildDownloadPath.
     * Notifications are suppressed on the shared DownloadManager before the download starts.
     */
    public void downloadVideo(String urlStr, String urlType) {
        if (!videoPath.contains(urlStr)) {
            videoPath.add(urlStr);
        }
        viewModel.mToastPresenter.showMessage(StringIds.download_started);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(urlStr);
        downloadInfo.setUserId(AppSession.INSTANCE.getProfileBean().getConsultant_id());
        downloadInfo.setCanDownload(true);
        downloadInfo.setFileName(urlType);
        downloadInfo.setTargetUrl(MediaStorage.buildDownloadPath(urlStr, ""));
        DownloadManager.getInstance().setSuppressNotification(true);
        DownloadManager.getInstance().startDownload(downloadInfo, new DownloadListener() {

            @Override
            public void onProgress(DownloadInfo info) {
            }

            @Override
            public void onPause(DownloadInfo info) {
            }

            @Override
            public void onFinish(File file) {
                // Scans the finished file so the system media index lists it, logs the scan result
                // and shows the finished toast; progress, pause, cancel and failure do nothing
                // here.
                MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("ExternalStorage", "Scanned " + path + ":");
                        Log.d("ExternalStorage", "-> uri=" + uri);
                    }
                });
                viewModel.mToastPresenter.showMessage(StringIds.download_finished);
            }

            @Override
            public void onCancle(DownloadInfo info) {

            }

            @Override
            public void onFailure(String msg) {
            }
        });

    }

    /**
     * Shows a bottom dialog with Save and Cancel. Save closes the dialog and runs the same
     * permission flow as the video tip, but with the photo permission hint, ending in download
     * with type "image". Cancel only closes the dialog.
     */
    public void showPopupSaveDialog(final String url) {
        final PopBottomDialog saveDialog = new PopBottomDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.dialog_save_image, null, false);
        TextView saveImage = view.findViewById(ViewIds.tvSave);
        TextView tvCancel = view.findViewById(ViewIds.tvCancel);

        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first in every branch, before the permission check.
                saveDialog.cancel();
                Runnable callBack = new Runnable() {
                    @Override
                    public void run() {
                        String source = ChatPermissionType.PHOTO.toString();
                        AppUtils2.showPermissionPopup(source, mBinding.flContainer, mContext, mContext.getResources(), mBinding.getRoot());
                    }
                };
                // Click time for the 200 ms quick-refusal check below.
                long start = System.currentTimeMillis();
                if (!PermissionUtils.isGroupGranted(mContext, PermissionUtils.storageSaveRequestCode)) {
                    // The same delayed explanatory popup as for videos: it is cancelled only in
                    // the do-not-ask-again branch and dismissed in the others.
                    mBinding.flContainer.postDelayed(callBack, 300);
                    mContext.requestUsePermissions(new BaseActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(mBinding.flContainer);
                            download(url, "", "image");
                        }


                        @Override
                        public void onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain();
                            mBinding.flContainer.removeCallbacks(callBack);
                            AppUtils2.dismissPopupDelayed(mBinding.flContainer);
                            if (System.currentTimeMillis() - start < 200) {
                                mContext.permissionDenied(R.string.apply_for_photo_permission, false);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            super.onPermissionDenied();
                            AppUtils2.dismissPopupDelayed(mBinding.flContainer);
                        }

                    }, PermissionUtils.getGroupPermissions(PermissionUtils.storageSaveRequestCode));
                } else {
                    download(url, "", "image");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.cancel();
            }
        });

        saveDialog.setContentView(view);
        saveDialog.show();

    }


}
