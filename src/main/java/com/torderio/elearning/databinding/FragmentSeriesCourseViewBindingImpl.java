/*
 * Binds the series-course fragment layout. It maps 41 view slots from the inflated tree, hands
 * them to the parent binding's fields, and nests two included layout bindings, the cover show and
 * the chat input. Invalidation, pending-state checks, the lifecycle owner and execution are all
 * forwarded to those two nested bindings. A long dirty mask uses 0x1 and 0x2 for changes reported
 * by the cover and chat bindings, and 0x4 for a full invalidation. The constructor ends in
 * invalidateAll, so a rebind is requested at creation; executeBindings clears the mask and then
 * runs both nested bindings.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class FragmentSeriesCourseViewBindingImpl extends FragmentSeriesCourseViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 41 must match the slot count passed to mapBindings in the public constructor.
        // Each setIncludes names the parent slot, the included layout name, the slot the nested
        // binding lands in, and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        // The chat input layout is included under slot 0, the root, and its binding lands in slot
        // 5, which the constructor casts to CourseViewChatInputBinding.
        sIncludes.setIncludes(0, new String[]{"course_view_chat_input"}, new int[]{5}, new int[]{LayoutResourceIds.layoutCourseViewChatInput});
        // The cover show layout is included under slot 1, the view later kept in mboundView0, and
        // its binding lands in slot 4.
        sIncludes.setIncludes(1, new String[]{"layout_vertical_cover_show"}, new int[]{4}, new int[]{LayoutResourceIds.layoutVerticalCoverShow});
        // Maps view ids to slot 3 and slots 6 through 40. Slots 0, 1 and 2 have no id entry here,
        // and slots 4 and 5 are taken by the includes above, so no slot number is used twice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.productTagSummary, 3);
        sViewsWithIds.put(ViewIds.constraintLayout6, 6);
        sViewsWithIds.put(ViewIds.imageView7, 7);
        sViewsWithIds.put(ViewIds.imageView8, 8);
        sViewsWithIds.put(ViewIds.imageView9, 9);
        sViewsWithIds.put(ViewIds.textView10, 10);
        sViewsWithIds.put(ViewIds.linearLayout11, 11);
        sViewsWithIds.put(ViewIds.constraintLayout12, 12);
        sViewsWithIds.put(ViewIds.imageView13, 13);
        sViewsWithIds.put(ViewIds.constraintLayout14, 14);
        sViewsWithIds.put(ViewIds.textView15, 15);
        sViewsWithIds.put(ViewIds.textView16, 16);
        sViewsWithIds.put(ViewIds.textView17, 17);
        sViewsWithIds.put(ViewIds.coordinatorLayout, 18);
        sViewsWithIds.put(ViewIds.viewPager, 19);
        sViewsWithIds.put(ViewIds.appBarLayout, 20);
        sViewsWithIds.put(ViewIds.textView21, 21);
        sViewsWithIds.put(ViewIds.textView22, 22);
        sViewsWithIds.put(ViewIds.textView23, 23);
        sViewsWithIds.put(ViewIds.textView24, 24);
        sViewsWithIds.put(ViewIds.imageView25, 25);
        sViewsWithIds.put(ViewIds.barrier, 26);
        sViewsWithIds.put(ViewIds.horizontalScrollView, 27);
        sViewsWithIds.put(ViewIds.linearLayout28, 28);
        sViewsWithIds.put(ViewIds.flowLayout, 29);
        sViewsWithIds.put(ViewIds.linearLayout30, 30);
        sViewsWithIds.put(ViewIds.textView31, 31);
        sViewsWithIds.put(ViewIds.textView32, 32);
        sViewsWithIds.put(ViewIds.textView33, 33);
        sViewsWithIds.put(ViewIds.constraintLayout34, 34);
        sViewsWithIds.put(ViewIds.view35, 35);
        sViewsWithIds.put(ViewIds.tabLayout, 36);
        sViewsWithIds.put(ViewIds.textView37, 37);
        sViewsWithIds.put(ViewIds.textView38, 38);
        sViewsWithIds.put(ViewIds.textView39, 39);
        sViewsWithIds.put(ViewIds.view40, 40);
    }

    /**
     * Starts with every bit set and is replaced by 0x4 when the constructor calls invalidateAll.
     * Every later read and write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 1, the parent of the cover show include; it is held here so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSeriesCourseViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 41-slot array using sIncludes and sViewsWithIds; the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private FragmentSeriesCourseViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per nested binding, matching onFieldChange cases 0
        // and 1. The casts follow the parent constructor's parameter order, not slot order, so
        // reordering one side without the other hands views to the wrong fields. Slot 3 is not
        // cast; it goes through LayoutProductTagSummaryBinding.bind, and null is passed when the
        // slot is empty.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[20]
                , (androidx.constraintlayout.widget.Barrier) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.view.View) bindings[40]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[16]
                , (com.torderio.elearning.databinding.LayoutVerticalCoverShowBinding) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
                , (android.widget.HorizontalScrollView) bindings[27]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[37]
                , bindings[3] != null ? com.torderio.elearning.databinding.LayoutProductTagSummaryBinding.bind((android.view.View) bindings[3]) : null
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[30]
                , (android.view.View) bindings[35]
                , (android.widget.LinearLayout) bindings[28]
                , (com.google.android.material.tabs.TabLayout) bindings[36]
                , (com.hp.torderio.ui.widget.FlowLayoutLeft) bindings[29]
                , (android.widget.TextView) bindings[33]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[32]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.torderio.elearning.databinding.CourseViewChatInputBinding) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[19]
        );
        // Clears the tags on views now held in fields; setRootTag below then ties the root view to
        // this binding.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Marks the cover show binding as contained by this one; the chat input binding gets the
        // same call once mboundView0 is set.
        setContainedBinding(this.coverShowBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        setContainedBinding(this.chatInputBinding);
        setRootTag(root);
        // Requests the first bind and, through invalidateAll, invalidates both nested bindings at
        // creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the 0x4 bit, dropping any pending 0x1 or 0x2 bits.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Forwards invalidation so both nested bindings schedule their own rebinds before this one
        // requests its rebind.
        coverShowBinding.invalidateAll();
        chatInputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or if either nested binding has pending
        // work. The lock is released before the nested bindings are asked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (coverShowBinding.hasPendingBindings()) {
            return true;
        }
        if (chatInputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both nested bindings use the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        coverShowBinding.setLifecycleOwner(lifecycleOwner);
        chatInputBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the cover show binding and 1 is the chat input binding; any other id
        // is reported as no change.
        switch (localFieldId) {
            case 0:
                return onChangeCoverShowBinding((com.torderio.elearning.databinding.LayoutVerticalCoverShowBinding) object, fieldId);
            case 1:
                return onChangeChatInputBinding((com.torderio.elearning.databinding.CourseViewChatInputBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCoverShowBinding(LayoutVerticalCoverShowBinding CoverShowBinding, int fieldId) {
        // Marks this binding dirty only when fieldId equals DefaultResourceIds.zeroValue, setting
        // bit 0x1; for example, after invalidateAll the mask goes from 0x4 to 0x5. Any other id
        // returns false.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChatInputBinding(CourseViewChatInputBinding ChatInputBinding, int fieldId) {
        // Same test as for the cover show, but it sets bit 0x2; from a clear mask this gives 0x2,
        // and from 0x1 it gives 0x3.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask before the nested bindings run, so a bit set while they execute is kept
        // for a later pass rather than wiped.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the cover show binding before the chat input binding; this layout has no bound
        // expressions of its own.
        executeBindingsOn(coverShowBinding);
        executeBindingsOn(chatInputBinding);
    }

}
