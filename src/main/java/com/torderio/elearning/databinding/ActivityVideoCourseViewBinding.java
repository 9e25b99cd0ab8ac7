/*
 * Holds the views of the vertical video lesson screen, filled in two stages within the
 * constructor. First, 43 views and included bindings arrive as arguments and are stored as given.
 * Then seven more fields are set: five by id lookups under the root, one by binding an included
 * layout found the same way, and one as an alias of an argument. The lookups and the bind depend
 * only on root, not on the argument fields. Included layouts appear as binding objects, through
 * which their own views are reached.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/**
 * Binding of the vertical video lesson screen. The constructor takes the views of the generated
 * binding (ActivityVideoCourseViewBindingImpl) in its order; the comment list is its recycler view,
 * and the other views the screen reads are looked up by id in the same layout.
 */
public abstract class ActivityVideoCourseViewBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * A Barrier is a ConstraintLayout helper that draws nothing. It sits at the outer edge of the
     * views it references, and other views can be constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier detailBarrier;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetBehavior;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Included layouts arrive as their binding objects: completeCover, videoComment, guestArea,
     * introduction, productTagSummary and chatInput each expose the views of their own layout.
     */
    @NonNull
    public final com.torderio.elearning.databinding.LayoutVideoVerticalCompleteCoverBinding completeCover;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.HorizontalScrollView tagScrollView;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final com.torderio.elearning.databinding.VideoCommentDetailsBinding videoComment;
    @NonNull
    public final com.torderio.elearning.databinding.BaseVideoGuestAreaViewBinding guestArea;
    @NonNull
    public final com.torderio.elearning.databinding.CourseVideoIntroductionBinding introduction;
    @Nullable
    public final com.torderio.elearning.databinding.LayoutProductTagSummaryBinding productTagSummary;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final android.widget.FrameLayout bottomContainer;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final com.mk.widget.refresh.MaterialRefreshLayout refreshLayout;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.hp.torderio.ui.widget.FlowLayoutLeft tagFlowLayout;
    /**
     * The nine detail texts, first through ninth, are declared out of numeric order. Each one is
     * assigned from the constructor parameter with the same name, not by its position in this
     * list.
     */
    @NonNull
    public final android.widget.TextView eighthDetailText;
    @NonNull
    public final android.widget.ImageView headerIcon;
    @NonNull
    public final android.widget.TextView tabText;
    @NonNull
    public final android.widget.TextView fifthDetailText;
    @NonNull
    public final android.widget.TextView firstDetailText;
    @NonNull
    public final android.widget.TextView fourthDetailText;
    @NonNull
    public final android.widget.TextView secondBottomText;
    @NonNull
    public final android.widget.TextView firstBottomText;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final android.widget.TextView secondDetailText;
    @NonNull
    public final android.widget.TextView ninthDetailText;
    @NonNull
    public final android.widget.TextView seventhDetailText;
    @NonNull
    public final android.widget.TextView sixthDetailText;
    @NonNull
    public final android.widget.ImageView headerEndIcon;
    @NonNull
    public final android.widget.TextView thirdDetailText;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final com.torderio.elearning.databinding.CourseViewChatInputBinding chatInput;
    @NonNull
    public final android.widget.TextView collectButton;
    @NonNull
    public final android.widget.TextView commentCount;
    /**
     * Holds a binding attached to a view that already exists under the root rather than to a newly
     * inflated layout; it is created late in the constructor.
     */
    @NonNull
    public final SeriesVideoCommentDetailsBinding commentDetails;
    /**
     * Has no parameter of its own: the constructor assigns it the recyclerView argument, so both
     * fields refer to one list and configuring either one configures it.
     */
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList;
    @NonNull
    public final android.view.View emptyCommentView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final android.widget.TextView scoreButton;

    /**
     * Forty-three views and bindings follow the three base arguments, all positional. Many share a
     * type, such as TextView, ImageView or ConstraintLayout, so swapping two at a call site still
     * compiles but stores the wrong views.
     */
    protected ActivityVideoCourseViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , androidx.constraintlayout.widget.Barrier detailBarrier
            , androidx.core.widget.NestedScrollView nestedScrollView
            , android.widget.Button actionButton
            , android.view.View bottomDivider
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , androidx.constraintlayout.widget.ConstraintLayout bottomSheetBehavior
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.torderio.elearning.databinding.LayoutVideoVerticalCompleteCoverBinding completeCover
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.widget.FrameLayout frameContainer
            , android.widget.HorizontalScrollView tagScrollView
            , android.widget.ImageView headerImage
            , com.torderio.elearning.databinding.VideoCommentDetailsBinding videoComment
            , com.torderio.elearning.databinding.BaseVideoGuestAreaViewBinding guestArea
            , com.torderio.elearning.databinding.CourseVideoIntroductionBinding introduction
            , com.torderio.elearning.databinding.LayoutProductTagSummaryBinding productTagSummary
            , android.widget.LinearLayout contentLayout
            , android.widget.LinearLayout tagLayout
            , android.widget.FrameLayout bottomContainer
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView
            , com.mk.widget.refresh.MaterialRefreshLayout refreshLayout
            , android.view.View topView
            , com.google.android.material.tabs.TabLayout tabLayout
            , com.hp.torderio.ui.widget.FlowLayoutLeft tagFlowLayout
            , android.widget.TextView eighthDetailText
            , android.widget.ImageView headerIcon
            , android.widget.TextView tabText
            , android.widget.TextView fifthDetailText
            , android.widget.TextView firstDetailText
            , android.widget.TextView fourthDetailText
            , android.widget.TextView secondBottomText
            , android.widget.TextView firstBottomText
            , android.widget.TextView infoText
            , android.widget.TextView secondDetailText
            , android.widget.TextView ninthDetailText
            , android.widget.TextView seventhDetailText
            , android.widget.TextView sixthDetailText
            , android.widget.ImageView headerEndIcon
            , android.widget.TextView thirdDetailText
            , android.widget.TextView headerText
            , androidx.constraintlayout.widget.ConstraintLayout infoLayout
            , com.torderio.elearning.databinding.CourseViewChatInputBinding chatInput
    ) {
        // Runs before any field is assigned, as Java requires; localFieldCount sizes the base
        // class's table of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.detailBarrier = detailBarrier;
        this.nestedScrollView = nestedScrollView;
        this.actionButton = actionButton;
        this.bottomDivider = bottomDivider;
        this.headerLayout = headerLayout;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.rootLayout = rootLayout;
        this.completeCover = completeCover;
        this.coordinatorLayout = coordinatorLayout;
        this.frameContainer = frameContainer;
        this.tagScrollView = tagScrollView;
        this.headerImage = headerImage;
        this.videoComment = videoComment;
        this.guestArea = guestArea;
        this.introduction = introduction;
        this.productTagSummary = productTagSummary;
        this.contentLayout = contentLayout;
        this.tagLayout = tagLayout;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topView = topView;
        this.tabLayout = tabLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.eighthDetailText = eighthDetailText;
        this.headerIcon = headerIcon;
        this.tabText = tabText;
        this.fifthDetailText = fifthDetailText;
        this.firstDetailText = firstDetailText;
        this.fourthDetailText = fourthDetailText;
        this.secondBottomText = secondBottomText;
        this.firstBottomText = firstBottomText;
        this.infoText = infoText;
        this.secondDetailText = secondDetailText;
        this.ninthDetailText = ninthDetailText;
        this.seventhDetailText = seventhDetailText;
        this.sixthDetailText = sixthDetailText;
        this.headerEndIcon = headerEndIcon;
        this.thirdDetailText = thirdDetailText;
        this.headerText = headerText;
        this.infoLayout = infoLayout;
        this.chatInput = chatInput;
        // findViewById searches the whole tree under root and is generic, so assigning its result
        // to a TextView field inserts a cast. If a view of another type has that id, construction
        // throws ClassCastException.
        this.collectButton = root.findViewById(R.id.collect_button);
        this.commentCount = root.findViewById(R.id.comment_count);
        // DataBindingUtil.bind attaches a binding to a view that is already inflated and reuses
        // its children instead of creating new ones. The view found here must be the root of a
        // layout set up for data binding, or bind cannot produce a binding for it.
        this.commentDetails = DataBindingUtil.bind(root.findViewById(R.id.comment_details));
        this.commentList = recyclerView;
        // These two fields are typed as plain View, so a view of any class under their ids is
        // accepted without a cast.
        this.emptyCommentView = root.findViewById(R.id.empty_comment_view);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.scoreButton = root.findViewById(R.id.score_button);
    }
}
