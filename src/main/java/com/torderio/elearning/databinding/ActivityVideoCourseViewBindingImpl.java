/*
 * Binds a video course screen. Its ConstraintLayout root holds an app bar, a header, info text, a
 * refresh layout around a scrolling content area, tag and tab views, bottom texts and five
 * included layout bindings: the completion cover, guest area, introduction, comment details and
 * chat input. mapBindings fills a forty-four-slot array from the include and id tables, and the
 * constructor passes the slots to the superclass in its own argument order. The five includes are
 * observed as local fields 0 to 4, and a change in each one sets its own dirty bit. Invalidation,
 * pending checks, the lifecycle owner and execution fan out to all five, while the product tag
 * summary is wrapped separately and takes part in none of this.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hp.torderio.ui.widget.FlowLayoutLeft;
import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityVideoCourseViewBindingImpl extends ActivityVideoCourseViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Forty-four slots in total; the include table, the id table below and the constructor all
        // share this numbering.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // Includes are grouped by the slot of their parent: slot 0 (the root) holds the includes
        // at 7, 8 and 9, slot 1 holds the one at 5, and slot 2 holds the one at 6.
        sIncludes.setIncludes(0, 
            new String[] {"course_video_introduction", "video_comment_details", "course_view_chat_input"},
            new int[] {7, 8, 9},
            new int[] {LayoutResourceIds.courseVideoIntroduction, LayoutResourceIds.videoCommentDetails, LayoutResourceIds.courseViewChatInput});
        sIncludes.setIncludes(1, 
            new String[] {"layout_video_vertical_complete_cover"},
            new int[] {5},
            new int[] {LayoutResourceIds.layoutVideoVerticalCompleteCover});
        sIncludes.setIncludes(2, 
            new String[] {"base_video_guest_area_view"},
            new int[] {6},
            new int[] {LayoutResourceIds.baseVideoGuestAreaView});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is a plain view here. The constructor wraps it with
        // LayoutProductTagSummaryBinding.bind only when it is non-null, so that field may be null.
        sViewsWithIds.put(ViewIds.productTagSummary, 4);
        sViewsWithIds.put(ViewIds.topView, 10);
        sViewsWithIds.put(ViewIds.headerLayout, 11);
        sViewsWithIds.put(ViewIds.headerImage, 12);
        sViewsWithIds.put(ViewIds.headerIcon, 13);
        sViewsWithIds.put(ViewIds.headerText, 14);
        sViewsWithIds.put(ViewIds.headerEndIcon, 15);
        sViewsWithIds.put(ViewIds.infoLayout, 16);
        sViewsWithIds.put(ViewIds.infoText, 17);
        sViewsWithIds.put(ViewIds.actionButton, 18);
        sViewsWithIds.put(ViewIds.refreshLayout, 19);
        sViewsWithIds.put(ViewIds.coordinatorLayout, 20);
        sViewsWithIds.put(ViewIds.contentLayout, 21);
        sViewsWithIds.put(ViewIds.nestedScrollView, 22);
        sViewsWithIds.put(ViewIds.recyclerView, 23);
        sViewsWithIds.put(ViewIds.frameContainer, 24);
        sViewsWithIds.put(ViewIds.firstDetailText, 25);
        sViewsWithIds.put(ViewIds.secondDetailText, 26);
        // Slot 27 is a constraint Barrier; it is passed to the superclass like the other views.
        sViewsWithIds.put(ViewIds.detailBarrier, 27);
        sViewsWithIds.put(ViewIds.thirdDetailText, 28);
        sViewsWithIds.put(ViewIds.fourthDetailText, 29);
        sViewsWithIds.put(ViewIds.fifthDetailText, 30);
        sViewsWithIds.put(ViewIds.sixthDetailText, 31);
        sViewsWithIds.put(ViewIds.seventhDetailText, 32);
        sViewsWithIds.put(ViewIds.eighthDetailText, 33);
        sViewsWithIds.put(ViewIds.ninthDetailText, 34);
        sViewsWithIds.put(ViewIds.tagScrollView, 35);
        sViewsWithIds.put(ViewIds.tagLayout, 36);
        sViewsWithIds.put(ViewIds.tagFlowLayout, 37);
        sViewsWithIds.put(ViewIds.tabLayout, 38);
        sViewsWithIds.put(ViewIds.tabText, 39);
        sViewsWithIds.put(ViewIds.firstBottomText, 40);
        sViewsWithIds.put(ViewIds.secondBottomText, 41);
        sViewsWithIds.put(ViewIds.bottomDivider, 42);
        sViewsWithIds.put(ViewIds.bottomContainer, 43);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView3;

    public ActivityVideoCourseViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCourseViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields: 0 completeCover, 1 guestArea, 2 videoComment, 3 introduction
        // and 4 chatInput, as the switch in onFieldChange expects. The product tag summary binding
        // is built inline from slot 4 and never registered, so it is not invalidated or executed
        // here.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (Barrier) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.Button) bindings[18]
            , (android.view.View) bindings[42]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (com.torderio.elearning.databinding.LayoutVideoVerticalCompleteCoverBinding) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.HorizontalScrollView) bindings[35]
            , (android.widget.ImageView) bindings[12]
            , (com.torderio.elearning.databinding.VideoCommentDetailsBinding) bindings[8]
            , (com.torderio.elearning.databinding.BaseVideoGuestAreaViewBinding) bindings[6]
            , (com.torderio.elearning.databinding.CourseVideoIntroductionBinding) bindings[7]
            , (bindings[4]!=null) ? com.torderio.elearning.databinding.LayoutProductTagSummaryBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[43]
            , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[23]
            , (com.mk.widget.refresh.MaterialRefreshLayout) bindings[19]
            , (android.view.View) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[38]
            , (FlowLayoutLeft) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (ConstraintLayout) bindings[16]
            , (com.torderio.elearning.databinding.CourseViewChatInputBinding) bindings[9]
            );
        // Tags are cleared on the views at slots 0 to 3, which mapBindings found by tag rather
        // than by id.
        this.appBarLayout.setTag(null);
        this.bottomSheetBehavior.setTag(null);
        this.rootLayout.setTag(null);
        // Each include is registered as a child, so its changes reach onFieldChange and its
        // rebinding follows this binding.
        setContainedBinding(this.completeCover);
        setContainedBinding(this.videoComment);
        setContainedBinding(this.guestArea);
        setContainedBinding(this.introduction);
        // Slot 3 is kept privately; no superclass field receives it.
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.chatInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 (0x20), the whole-layout bit, then invalidates each include
                // before requesting a rebind.
                mDirtyFlags = 0x20L;
        }
        completeCover.invalidateAll();
        guestArea.invalidateAll();
        introduction.invalidateAll();
        videoComment.invalidateAll();
        chatInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if any own flag is set; otherwise the includes are checked one by
        // one, and the first with work ends the check.
        if (completeCover.hasPendingBindings()) {
            return true;
        }
        if (guestArea.hasPendingBindings()) {
            return true;
        }
        if (introduction.hasPendingBindings()) {
            return true;
        }
        if (videoComment.hasPendingBindings()) {
            return true;
        }
        if (chatInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding first and then passed to each include, so all five
        // observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        completeCover.setLifecycleOwner(lifecycleOwner);
        guestArea.setLifecycleOwner(lifecycleOwner);
        introduction.setLifecycleOwner(lifecycleOwner);
        videoComment.setLifecycleOwner(lifecycleOwner);
        chatInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCompleteCover((com.torderio.elearning.databinding.LayoutVideoVerticalCompleteCoverBinding) object, fieldId);
            case 1 :
                return onChangeGuestArea((com.torderio.elearning.databinding.BaseVideoGuestAreaViewBinding) object, fieldId);
            case 2 :
                return onChangeVideoComment((com.torderio.elearning.databinding.VideoCommentDetailsBinding) object, fieldId);
            case 3 :
                return onChangeIntroduction((com.torderio.elearning.databinding.CourseVideoIntroductionBinding) object, fieldId);
            case 4 :
                return onChangeChatInput((com.torderio.elearning.databinding.CourseViewChatInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompleteCover(com.torderio.elearning.databinding.LayoutVideoVerticalCompleteCoverBinding CompleteCover, int fieldId) {
        // Each handler reacts only to a fieldId equal to DefaultResourceIds.zeroValue and sets its
        // own bit: cover 0x1, guest area 0x2, comment 0x4, introduction 0x8, chat input 0x10. For
        // example, after invalidateAll leaves 0x20, an introduction change makes it 0x28.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4) for the comment details include.
     */
    private boolean onChangeVideoComment(com.torderio.elearning.databinding.VideoCommentDetailsBinding VideoComment, int fieldId) {
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2) for the guest area include.
     */
    private boolean onChangeGuestArea(com.torderio.elearning.databinding.BaseVideoGuestAreaViewBinding GuestArea, int fieldId) {
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8) for the introduction include.
     */
    private boolean onChangeIntroduction(com.torderio.elearning.databinding.CourseVideoIntroductionBinding Introduction, int fieldId) {
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 4 (0x10) for the chat input include.
     */
    private boolean onChangeChatInput(com.torderio.elearning.databinding.CourseViewChatInputBinding ChatInput, int fieldId) {
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared at once before the includes run, since no view of this layout
            // is set from them; changes raised during the pass set their bits again.
            mDirtyFlags = 0;
        }
        // Each include executes its own pending bindings in turn, whichever bit was set.
        ViewDataBinding.executeBindingsOn(completeCover);
        ViewDataBinding.executeBindingsOn(guestArea);
        ViewDataBinding.executeBindingsOn(introduction);
        ViewDataBinding.executeBindingsOn(videoComment);
        ViewDataBinding.executeBindingsOn(chatInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CompleteCover
        flag 1 (0x2L): GuestArea
        flag 2 (0x4L): VideoComment
        flag 3 (0x8L): Introduction
        flag 4 (0x10L): ChatInput
        flag 5 (0x20L): null
        flag mapping end*/
}
