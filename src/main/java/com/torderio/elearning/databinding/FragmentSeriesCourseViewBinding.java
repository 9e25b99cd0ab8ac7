package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the series course page. */
public abstract class FragmentSeriesCourseViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View VIDEO_ID;
    @NonNull
    public final android.view.View actionLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.view.View appBarChild;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.view.View backView;
    @NonNull
    public final android.widget.TextView bannerView;
    @NonNull
    public final android.view.View bottomLayout;
    @NonNull
    public final android.view.View catalogHeaderView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView catalogView;
    @NonNull
    public final com.torderio.elearning.databinding.CourseViewChatInputBinding chatInputBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    @NonNull
    public final com.torderio.elearning.databinding.LayoutCommentPanelBinding commentPanel;
    @NonNull
    public final android.view.View commentView;
    @NonNull
    public final android.widget.TextView completeButton;
    @NonNull
    public final android.view.View completedLayout;
    @NonNull
    public final android.widget.TextView completedTip;
    @NonNull
    public final android.widget.TextView completedTipView;
    @NonNull
    public final android.widget.TextView conCount;
    @NonNull
    public final android.view.View contentContainer;
    @NonNull
    public final android.view.View contentView;
    @NonNull
    public final android.view.View controlBarView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.view.View coverContainer;
    @NonNull
    public final android.view.View deleteView;
    @NonNull
    public final android.widget.TextView downloadButton;
    @NonNull
    public final android.widget.TextView downloadLabel;
    @NonNull
    public final android.view.View downloadView;
    @NonNull
    public final android.view.View finishLayout;
    @NonNull
    public final android.view.View footerView;
    @NonNull
    public final android.view.View headerBar;
    @NonNull
    public final android.view.View headerLayout;
    @NonNull
    public final android.widget.ImageView img;
    @NonNull
    public final android.view.View infoLayout;
    @NonNull
    public final android.widget.ImageView ivCollect;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.TextView learningCount;
    @NonNull
    public final android.widget.TextView learningCountView;
    @NonNull
    public final android.widget.TextView lessonTitle;
    @NonNull
    public final android.view.View lessonsHeader;
    @NonNull
    public final android.view.View lessonsLayout;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final android.view.View lockView;
    @NonNull
    public final android.view.View markView;
    @NonNull
    public final com.torderio.elearning.databinding.LayoutCoursePanelBinding overlayLayout;
    @NonNull
    public final android.widget.FrameLayout pagerContainer;
    @NonNull
    public final android.widget.TextView permissionButton;
    @NonNull
    public final android.widget.TextView permissionTip;
    @NonNull
    public final android.view.View pipHiddenLayout;
    @NonNull
    public final android.widget.TextView playButton;
    @NonNull
    public final android.view.View playMask;
    @NonNull
    public final android.widget.FrameLayout playerContainer;
    @NonNull
    public final android.view.View playerHolder;
    @NonNull
    public final android.view.View portraitContent;
    @NonNull
    public final android.view.View portraitHeader;
    @NonNull
    public final android.widget.TextView previewButton;
    @NonNull
    public final android.view.View previewLayout;
    @NonNull
    public final android.view.View previewMask;
    @NonNull
    public final android.view.View previewOverlay;
    @NonNull
    public final com.torderio.elearning.databinding.LayoutCoursePanelBinding previewPanel;
    @NonNull
    public final android.widget.TextView previewTip;
    @NonNull
    public final android.widget.TextView questionnaireButton;
    @NonNull
    public final android.view.View questionnaireView;
    @NonNull
    public final android.view.View ratingView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView scoreButton;
    @NonNull
    public final android.widget.ImageView seriesCover;
    @NonNull
    public final android.view.View seriesCoverMask;
    @NonNull
    public final android.view.View seriesInfoView;
    @NonNull
    public final android.widget.TextView seriesTitleView;
    @NonNull
    public final android.widget.TextView shareButton;
    @NonNull
    public final android.view.View shareView;
    @NonNull
    public final android.widget.TextView speedButton;
    @NonNull
    public final android.view.View speedView;
    @NonNull
    public final android.widget.TextView startButton;
    @NonNull
    public final android.view.View startLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.torderio.elearning.databinding.LayoutCoursePanelBinding tabBar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.LinearLayout tagContainer;
    @NonNull
    public final android.widget.LinearLayout tagListContainer;
    @NonNull
    public final android.view.View tagListView;
    @NonNull
    public final com.torderio.elearning.databinding.LayoutProductTagSummaryBinding tagSummary;
    @NonNull
    public final android.widget.ImageView thumbMImage;
    @NonNull
    public final android.view.View thumbnailView;
    @NonNull
    public final android.view.View titleBar;
    @NonNull
    public final android.view.View titleLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View topBarView;
    @NonNull
    public final android.widget.TextView tvCollect;
    @NonNull
    public final android.widget.TextView tvLearningCount;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View videoCons;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout videoContainer;
    @NonNull
    public final android.widget.FrameLayout videoFragment;
    @NonNull
    public final android.view.View videoMask;
    @NonNull
    public final android.view.View videoView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.webkit.WebView webView;

    protected FragmentSeriesCourseViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View VIDEO_ID
            , android.view.View actionLayout
            , com.google.android.material.appbar.AppBarLayout appBar
            , android.view.View appBarChild
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , android.widget.TextView backButton
            , android.view.View backView
            , android.widget.TextView bannerView
            , android.view.View bottomLayout
            , android.view.View catalogHeaderView
            , androidx.recyclerview.widget.RecyclerView catalogView
            , com.torderio.elearning.databinding.CourseViewChatInputBinding chatInputBinding
            , androidx.constraintlayout.widget.ConstraintLayout clContainer
            , com.torderio.elearning.databinding.LayoutCommentPanelBinding commentPanel
            , android.view.View commentView
            , android.widget.TextView completeButton
            , android.view.View completedLayout
            , android.widget.TextView completedTip
            , android.widget.TextView completedTipView
            , android.widget.TextView conCount
            , android.view.View contentContainer
            , android.view.View contentView
            , android.view.View controlBarView
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.view.View coverContainer
            , android.view.View deleteView
            , android.widget.TextView downloadButton
            , android.widget.TextView downloadLabel
            , android.view.View downloadView
            , android.view.View finishLayout
            , android.view.View footerView
            , android.view.View headerBar
            , android.view.View headerLayout
            , android.widget.ImageView img
            , android.view.View infoLayout
            , android.widget.ImageView ivCollect
            , android.widget.ImageView ivCover
            , android.widget.TextView learningCount
            , android.widget.TextView learningCountView
            , android.widget.TextView lessonTitle
            , android.view.View lessonsHeader
            , android.view.View lessonsLayout
            , android.view.View loadingView
            , android.view.View lockView
            , android.view.View markView
            , com.torderio.elearning.databinding.LayoutCoursePanelBinding overlayLayout
            , android.widget.FrameLayout pagerContainer
            , android.widget.TextView permissionButton
            , android.widget.TextView permissionTip
            , android.view.View pipHiddenLayout
            , android.widget.TextView playButton
            , android.view.View playMask
            , android.widget.FrameLayout playerContainer
            , android.view.View playerHolder
            , android.view.View portraitContent
            , android.view.View portraitHeader
            , android.widget.TextView previewButton
            , android.view.View previewLayout
            , android.view.View previewMask
            , android.view.View previewOverlay
            , com.torderio.elearning.databinding.LayoutCoursePanelBinding previewPanel
            , android.widget.TextView previewTip
            , android.widget.TextView questionnaireButton
            , android.view.View questionnaireView
            , android.view.View ratingView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.TextView scoreButton
            , android.widget.ImageView seriesCover
            , android.view.View seriesCoverMask
            , android.view.View seriesInfoView
            , android.widget.TextView seriesTitleView
            , android.widget.TextView shareButton
            , android.view.View shareView
            , android.widget.TextView speedButton
            , android.view.View speedView
            , android.widget.TextView startButton
            , android.view.View startLayout
            , android.widget.TextView subtitleText
            , com.torderio.elearning.databinding.LayoutCoursePanelBinding tabBar
            , com.google.android.material.tabs.TabLayout tabLayout
            , android.widget.LinearLayout tagContainer
            , android.widget.LinearLayout tagListContainer
            , android.view.View tagListView
            , com.torderio.elearning.databinding.LayoutProductTagSummaryBinding tagSummary
            , android.widget.ImageView thumbMImage
            , android.view.View thumbnailView
            , android.view.View titleBar
            , android.view.View titleLayout
            , android.widget.TextView titleText
            , android.view.View topBarView
            , android.widget.TextView tvCollect
            , android.widget.TextView tvLearningCount
            , android.widget.TextView tvTips
            , android.widget.TextView tvTitle
            , android.view.View videoCons
            , androidx.constraintlayout.widget.ConstraintLayout videoContainer
            , android.widget.FrameLayout videoFragment
            , android.view.View videoMask
            , android.view.View videoView
            , androidx.viewpager.widget.ViewPager viewPager
            , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.VIDEO_ID = VIDEO_ID;
        this.actionLayout = actionLayout;
        this.appBar = appBar;
        this.appBarChild = appBarChild;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.backView = backView;
        this.bannerView = bannerView;
        this.bottomLayout = bottomLayout;
        this.catalogHeaderView = catalogHeaderView;
        this.catalogView = catalogView;
        this.chatInputBinding = chatInputBinding;
        this.clContainer = clContainer;
        this.commentPanel = commentPanel;
        this.commentView = commentView;
        this.completeButton = completeButton;
        this.completedLayout = completedLayout;
        this.completedTip = completedTip;
        this.completedTipView = completedTipView;
        this.conCount = conCount;
        this.contentContainer = contentContainer;
        this.contentView = contentView;
        this.controlBarView = controlBarView;
        this.coordinatorLayout = coordinatorLayout;
        this.coverContainer = coverContainer;
        this.deleteView = deleteView;
        this.downloadButton = downloadButton;
        this.downloadLabel = downloadLabel;
        this.downloadView = downloadView;
        this.finishLayout = finishLayout;
        this.footerView = footerView;
        this.headerBar = headerBar;
        this.headerLayout = headerLayout;
        this.img = img;
        this.infoLayout = infoLayout;
        this.ivCollect = ivCollect;
        this.ivCover = ivCover;
        this.learningCount = learningCount;
        this.learningCountView = learningCountView;
        this.lessonTitle = lessonTitle;
        this.lessonsHeader = lessonsHeader;
        this.lessonsLayout = lessonsLayout;
        this.loadingView = loadingView;
        this.lockView = lockView;
        this.markView = markView;
        this.overlayLayout = overlayLayout;
        this.pagerContainer = pagerContainer;
        this.permissionButton = permissionButton;
        this.permissionTip = permissionTip;
        this.pipHiddenLayout = pipHiddenLayout;
        this.playButton = playButton;
        this.playMask = playMask;
        this.playerContainer = playerContainer;
        this.playerHolder = playerHolder;
        this.portraitContent = portraitContent;
        this.portraitHeader = portraitHeader;
        this.previewButton = previewButton;
        this.previewLayout = previewLayout;
        this.previewMask = previewMask;
        this.previewOverlay = previewOverlay;
        this.previewPanel = previewPanel;
        this.previewTip = previewTip;
        this.questionnaireButton = questionnaireButton;
        this.questionnaireView = questionnaireView;
        this.ratingView = ratingView;
        this.rootLayout = rootLayout;
        this.scoreButton = scoreButton;
        this.seriesCover = seriesCover;
        this.seriesCoverMask = seriesCoverMask;
        this.seriesInfoView = seriesInfoView;
        this.seriesTitleView = seriesTitleView;
        this.shareButton = shareButton;
        this.shareView = shareView;
        this.speedButton = speedButton;
        this.speedView = speedView;
        this.startButton = startButton;
        this.startLayout = startLayout;
        this.subtitleText = subtitleText;
        this.tabBar = tabBar;
        this.tabLayout = tabLayout;
        this.tagContainer = tagContainer;
        this.tagListContainer = tagListContainer;
        this.tagListView = tagListView;
        this.tagSummary = tagSummary;
        this.thumbMImage = thumbMImage;
        this.thumbnailView = thumbnailView;
        this.titleBar = titleBar;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.topBarView = topBarView;
        this.tvCollect = tvCollect;
        this.tvLearningCount = tvLearningCount;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.videoCons = videoCons;
        this.videoContainer = videoContainer;
        this.videoFragment = videoFragment;
        this.videoMask = videoMask;
        this.videoView = videoView;
        this.viewPager = viewPager;
        this.webView = webView;
    }
}
