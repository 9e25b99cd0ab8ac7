/*
 * Holds final references to the views of a large page that includes a CoordinatorLayout,
 * AppBarLayouts, a TabLayout, a ViewPager, a RecyclerView and a WebView among many TextViews,
 * ImageViews and plain Views. Forty of the 135 fields come from the constructor's arguments; the
 * other ninety-five are resolved after those assignments by calling findViewById on the root, five
 * of them wrapped into nested bindings through the matching bind method. Every lookup runs once,
 * so the fields reflect only the views present under root when the binding is built.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/**
 * Binding of the series course page. The constructor takes the views of the generated binding
 * (FragmentSeriesCourseViewBindingImpl) in its order; the other views the page reads are looked up
 * by id in the same layout.
 */
public abstract class FragmentSeriesCourseViewBinding extends ViewDataBinding {
    /**
     * First of the forty constructor-supplied fields, which run in declaration order down to
     * viewPager; appBar further down is a separate AppBarLayout field filled by looking up
     * R.id.app_bar.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * A ConstraintLayout Barrier only positions other views and draws nothing itself; it is held
     * here like any other view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout14;
    /**
     * Typed as plain View, like view35, so any widget methods beyond View need a cast.
     */
    @NonNull
    public final android.view.View view40;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout34;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout6;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView16;
    /**
     * A nested binding passed in already built, unlike commentPanel, overlayLayout, previewPanel,
     * tabBar and tagSummary, which this constructor creates itself with bind.
     */
    @NonNull
    public final com.torderio.elearning.databinding.LayoutVerticalCoverShowBinding coverShowBinding;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScrollView;
    @NonNull
    public final android.widget.ImageView imageView25;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final android.widget.ImageView imageView13;
    @NonNull
    public final android.widget.TextView textView38;
    @NonNull
    public final android.widget.TextView textView37;
    @Nullable
    public final com.torderio.elearning.databinding.LayoutProductTagSummaryBinding productTagSummary;
    @NonNull
    public final android.widget.LinearLayout linearLayout11;
    @NonNull
    public final android.widget.LinearLayout linearLayout30;
    @NonNull
    public final android.view.View view35;
    @NonNull
    public final android.widget.LinearLayout linearLayout28;
    /**
     * The Material tab strip supplied by the constructor; tabBar further down shares no type with
     * it, being a LayoutCoursePanelBinding.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Its type comes from the com.hp.torderio widget package rather than this module's own, so
     * changes to that class affect this binding too.
     */
    @NonNull
    public final com.hp.torderio.ui.widget.FlowLayoutLeft flowLayout;
    @NonNull
    public final android.widget.TextView textView33;
    @NonNull
    public final android.widget.ImageView imageView8;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView textView23;
    @NonNull
    public final android.widget.TextView textView39;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.widget.TextView textView24;
    @NonNull
    public final android.widget.TextView textView32;
    @NonNull
    public final android.widget.ImageView imageView9;
    @NonNull
    public final android.widget.TextView textView31;
    @NonNull
    public final android.widget.TextView textView22;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout12;
    /**
     * The third nested binding among the constructor arguments, after coverShowBinding and
     * productTagSummary.
     */
    @NonNull
    public final com.torderio.elearning.databinding.CourseViewChatInputBinding chatInputBinding;
    /**
     * Last constructor-supplied field; every field after it is assigned by an id lookup in the
     * constructor body, after the super call and the forty argument assignments.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.view.View VIDEO_ID;
    /**
     * Like many lookup fields, typed as plain View: any widget at that id is accepted, but callers
     * must cast for anything beyond View methods.
     */
    @NonNull
    public final android.view.View actionLayout;
    /**
     * findViewById is generic, so its result is cast to AppBarLayout at this assignment; if the
     * view with R.id.app_bar is of another type, construction fails with a ClassCastException.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.view.View appBarChild;
    /**
     * Eleven ...Button fields (backButton, completeButton, downloadButton, permissionButton,
     * playButton, previewButton, questionnaireButton, scoreButton, shareButton, speedButton,
     * startButton) are typed TextView, so each id must resolve to a TextView or a subclass such as
     * Button.
     */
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
    /**
     * The only RecyclerView field, looked up by R.id.catalog_view; this class sets no adapter or
     * layout manager on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView catalogView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    /**
     * Created in the constructor by LayoutCommentPanelBinding.bind on the view with
     * R.id.comment_panel, so it is a new binding object wrapping that subtree rather than a
     * reference supplied by a subclass.
     */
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
    /**
     * One of three LayoutCoursePanelBinding fields, with previewPanel and tabBar; each is bound
     * from a different id: overlay_layout, preview_panel and tab_bar.
     */
    @NonNull
    public final com.torderio.elearning.databinding.LayoutCoursePanelBinding overlayLayout;
    /**
     * Typed FrameLayout, so the view found for R.id.pager_container must be a FrameLayout or a
     * subclass, or the assignment's cast fails.
     */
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
    /**
     * Despite the name, a LayoutCoursePanelBinding rather than a tab widget; tabLayout is the
     * Material tab strip.
     */
    @NonNull
    public final com.torderio.elearning.databinding.LayoutCoursePanelBinding tabBar;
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
    /**
     * Held as a ConstraintLayout, unlike videoCons, videoMask and videoView, which are plain
     * Views; only this one can use ConstraintLayout methods without a cast.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout videoContainer;
    @NonNull
    public final android.widget.FrameLayout videoFragment;
    @NonNull
    public final android.view.View videoMask;
    @NonNull
    public final android.view.View videoView;
    /**
     * The last field looked up; the WebView is held by reference only, and this class configures
     * no settings or client on it.
     */
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Runs in three steps: the ViewDataBinding constructor, then the forty parameter assignments
     * in declaration order, then the ninety-five lookups on root. The lookups do not depend on
     * each other, and each bind call creates its nested binding immediately.
     */
    protected FragmentSeriesCourseViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , androidx.constraintlayout.widget.Barrier barrier
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout14
            , android.view.View view40
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout34
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout6
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.TextView textView16
            , com.torderio.elearning.databinding.LayoutVerticalCoverShowBinding coverShowBinding
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.widget.HorizontalScrollView horizontalScrollView
            , android.widget.ImageView imageView25
            , android.widget.ImageView imageView7
            , android.widget.ImageView imageView13
            , android.widget.TextView textView38
            , android.widget.TextView textView37
            , com.torderio.elearning.databinding.LayoutProductTagSummaryBinding productTagSummary
            , android.widget.LinearLayout linearLayout11
            , android.widget.LinearLayout linearLayout30
            , android.view.View view35
            , android.widget.LinearLayout linearLayout28
            , com.google.android.material.tabs.TabLayout tabLayout
            , com.hp.torderio.ui.widget.FlowLayoutLeft flowLayout
            , android.widget.TextView textView33
            , android.widget.ImageView imageView8
            , android.widget.TextView textView21
            , android.widget.TextView textView23
            , android.widget.TextView textView39
            , android.widget.TextView textView17
            , android.widget.TextView textView24
            , android.widget.TextView textView32
            , android.widget.ImageView imageView9
            , android.widget.TextView textView31
            , android.widget.TextView textView22
            , android.widget.TextView textView15
            , android.widget.TextView textView10
            , androidx.constraintlayout.widget.ConstraintLayout constraintLayout12
            , com.torderio.elearning.databinding.CourseViewChatInputBinding chatInputBinding
            , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // bindingComponent, root and localFieldCount are passed to the superclass unchanged; the
        // count comes from the caller.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.barrier = barrier;
        this.constraintLayout14 = constraintLayout14;
        this.view40 = view40;
        this.contentLayout = contentLayout;
        this.constraintLayout34 = constraintLayout34;
        this.constraintLayout6 = constraintLayout6;
        this.rootLayout = rootLayout;
        this.textView16 = textView16;
        this.coverShowBinding = coverShowBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.horizontalScrollView = horizontalScrollView;
        this.imageView25 = imageView25;
        this.imageView7 = imageView7;
        this.imageView13 = imageView13;
        this.textView38 = textView38;
        this.textView37 = textView37;
        this.productTagSummary = productTagSummary;
        this.linearLayout11 = linearLayout11;
        this.linearLayout30 = linearLayout30;
        this.view35 = view35;
        this.linearLayout28 = linearLayout28;
        this.tabLayout = tabLayout;
        this.flowLayout = flowLayout;
        this.textView33 = textView33;
        this.imageView8 = imageView8;
        this.textView21 = textView21;
        this.textView23 = textView23;
        this.textView39 = textView39;
        this.textView17 = textView17;
        this.textView24 = textView24;
        this.textView32 = textView32;
        this.imageView9 = imageView9;
        this.textView31 = textView31;
        this.textView22 = textView22;
        this.textView15 = textView15;
        this.textView10 = textView10;
        this.constraintLayout12 = constraintLayout12;
        this.chatInputBinding = chatInputBinding;
        this.viewPager = viewPager;
        // From here on, each field is resolved by id under root when the constructor runs; a view
        // added to the tree later is not seen, and one removed later stays referenced by its
        // field.
        this.VIDEO_ID = root.findViewById(R.id.video_id);
        this.actionLayout = root.findViewById(R.id.action_layout);
        this.appBar = root.findViewById(R.id.app_bar);
        this.appBarChild = root.findViewById(R.id.app_bar_child);
        this.backButton = root.findViewById(R.id.back_button);
        this.backView = root.findViewById(R.id.back_view);
        this.bannerView = root.findViewById(R.id.banner_view);
        this.bottomLayout = root.findViewById(R.id.bottom_layout);
        this.catalogHeaderView = root.findViewById(R.id.catalog_header_view);
        this.catalogView = root.findViewById(R.id.catalog_view);
        this.clContainer = root.findViewById(R.id.cl_container);
        // bind receives whatever findViewById returned for R.id.comment_panel, and the result is a
        // separate binding object for that subtree.
        this.commentPanel = LayoutCommentPanelBinding.bind(root.findViewById(R.id.comment_panel));
        this.commentView = root.findViewById(R.id.comment_view);
        this.completeButton = root.findViewById(R.id.complete_button);
        this.completedLayout = root.findViewById(R.id.completed_layout);
        this.completedTip = root.findViewById(R.id.completed_tip);
        this.completedTipView = root.findViewById(R.id.completed_tip_view);
        this.conCount = root.findViewById(R.id.con_count);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.contentView = root.findViewById(R.id.content_view);
        this.controlBarView = root.findViewById(R.id.control_bar_view);
        this.coverContainer = root.findViewById(R.id.cover_container);
        this.deleteView = root.findViewById(R.id.delete_view);
        this.downloadButton = root.findViewById(R.id.download_button);
        this.downloadLabel = root.findViewById(R.id.download_label);
        this.downloadView = root.findViewById(R.id.download_view);
        this.finishLayout = root.findViewById(R.id.finish_layout);
        this.footerView = root.findViewById(R.id.footer_view);
        this.headerBar = root.findViewById(R.id.header_bar);
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.img = root.findViewById(R.id.img);
        this.infoLayout = root.findViewById(R.id.info_layout);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.learningCount = root.findViewById(R.id.learning_count);
        this.learningCountView = root.findViewById(R.id.learning_count_view);
        this.lessonTitle = root.findViewById(R.id.lesson_title);
        this.lessonsHeader = root.findViewById(R.id.lessons_header);
        this.lessonsLayout = root.findViewById(R.id.lessons_layout);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.lockView = root.findViewById(R.id.lock_view);
        this.markView = root.findViewById(R.id.mark_view);
        this.overlayLayout = LayoutCoursePanelBinding.bind(root.findViewById(R.id.overlay_layout));
        this.pagerContainer = root.findViewById(R.id.pager_container);
        this.permissionButton = root.findViewById(R.id.permission_button);
        this.permissionTip = root.findViewById(R.id.permission_tip);
        this.pipHiddenLayout = root.findViewById(R.id.pip_hidden_layout);
        this.playButton = root.findViewById(R.id.play_button);
        this.playMask = root.findViewById(R.id.play_mask);
        this.playerContainer = root.findViewById(R.id.player_container);
        this.playerHolder = root.findViewById(R.id.player_holder);
        this.portraitContent = root.findViewById(R.id.portrait_content);
        this.portraitHeader = root.findViewById(R.id.portrait_header);
        this.previewButton = root.findViewById(R.id.preview_button);
        this.previewLayout = root.findViewById(R.id.preview_layout);
        this.previewMask = root.findViewById(R.id.preview_mask);
        this.previewOverlay = root.findViewById(R.id.preview_overlay);
        this.previewPanel = LayoutCoursePanelBinding.bind(root.findViewById(R.id.preview_panel));
        this.previewTip = root.findViewById(R.id.preview_tip);
        this.questionnaireButton = root.findViewById(R.id.questionnaire_button);
        this.questionnaireView = root.findViewById(R.id.questionnaire_view);
        this.ratingView = root.findViewById(R.id.rating_view);
        this.scoreButton = root.findViewById(R.id.score_button);
        this.seriesCover = root.findViewById(R.id.series_cover);
        this.seriesCoverMask = root.findViewById(R.id.series_cover_mask);
        this.seriesInfoView = root.findViewById(R.id.series_info_view);
        this.seriesTitleView = root.findViewById(R.id.series_title_view);
        this.shareButton = root.findViewById(R.id.share_button);
        this.shareView = root.findViewById(R.id.share_view);
        this.speedButton = root.findViewById(R.id.speed_button);
        this.speedView = root.findViewById(R.id.speed_view);
        this.startButton = root.findViewById(R.id.start_button);
        this.startLayout = root.findViewById(R.id.start_layout);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.tabBar = LayoutCoursePanelBinding.bind(root.findViewById(R.id.tab_bar));
        this.tagContainer = root.findViewById(R.id.tag_container);
        this.tagListContainer = root.findViewById(R.id.tag_list_container);
        this.tagListView = root.findViewById(R.id.tag_list_view);
        // tagSummary is bound here independently of the productTagSummary argument, so the two
        // same-typed fields are set by different paths.
        this.tagSummary = LayoutProductTagSummaryBinding.bind(root.findViewById(R.id.tag_summary));
        this.thumbMImage = root.findViewById(R.id.thumb_mimage);
        this.thumbnailView = root.findViewById(R.id.thumbnail_view);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.titleLayout = root.findViewById(R.id.title_layout);
        this.titleText = root.findViewById(R.id.title_text);
        this.topBarView = root.findViewById(R.id.top_bar_view);
        this.tvCollect = root.findViewById(R.id.tv_collect);
        this.tvLearningCount = root.findViewById(R.id.tv_learning_count);
        this.tvTips = root.findViewById(R.id.tv_tips);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.videoCons = root.findViewById(R.id.video_cons);
        this.videoContainer = root.findViewById(R.id.video_container);
        this.videoFragment = root.findViewById(R.id.video_fragment);
        this.videoMask = root.findViewById(R.id.video_mask);
        this.videoView = root.findViewById(R.id.video_view);
        // After this lookup all 135 fields are set, and this constructor does nothing further.
        this.webView = root.findViewById(R.id.web_view);
    }
}
