/*
 * Builds the article-details binding, which maps a 32-slot view tree onto the base class's fields
 * and keeps dirty-flag bookkeeping. The public constructor has mapBindings walk the inflated tree,
 * using sIncludes and sViewsWithIds, into a 32-entry array. The private constructor casts each
 * slot into the base class, keeps the include's parent as a private field and triggers the first
 * rebind. Change tracking covers only the included action bar: its reports set bit 0x1 of
 * dirtyFlags, invalidateAll sets 0x2, and executeBindings clears the flags and forwards the pass
 * to it.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.hp.torderio.widget.MKNestedScrollView;
import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.WaveformView;

public class ActivityArticleDetailsBindingImpl extends ActivityArticleDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include sits inside slot 1, the layout held in contentLayout, and its binding goes
        // to slot 2; the table length 32 matches the slot count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1,
                new String[]{"course_action_bar_view"},
                new int[]{2},
                new int[]{LayoutResourceIds.course_action_bar_view});
        // Each id-bearing view gets a fixed slot from 3 to 31, and the private constructor reads
        // the same indexes back. Changing an entry here without matching the casts below would
        // hand the wrong view, or a wrong type, to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.nestedScrollView, 3);
        sViewsWithIds.put(ViewIds.articleBodyLayout, 4);
        sViewsWithIds.put(ViewIds.articleHeaderLayout, 5);
        sViewsWithIds.put(ViewIds.articleHeaderFrame, 6);
        sViewsWithIds.put(ViewIds.articleHeaderText, 7);
        sViewsWithIds.put(ViewIds.articleHeaderDivider, 8);
        sViewsWithIds.put(ViewIds.articleInfoLayout, 9);
        sViewsWithIds.put(ViewIds.articleInfoTitle, 10);
        sViewsWithIds.put(ViewIds.articleInfoSubtitle, 11);
        sViewsWithIds.put(ViewIds.articleMediaFrame, 12);
        sViewsWithIds.put(ViewIds.articleTextLayout, 13);
        sViewsWithIds.put(ViewIds.articleTitleText, 14);
        sViewsWithIds.put(ViewIds.articleSourceText, 15);
        sViewsWithIds.put(ViewIds.articleTimeText, 16);
        sViewsWithIds.put(ViewIds.articleContentText, 17);
        sViewsWithIds.put(ViewIds.articleSummaryText, 18);
        sViewsWithIds.put(ViewIds.audioLayout, 19);
        sViewsWithIds.put(ViewIds.audioCurrentTime, 20);
        sViewsWithIds.put(ViewIds.audioTotalTime, 21);
        sViewsWithIds.put(ViewIds.waveformView, 22);
        sViewsWithIds.put(ViewIds.audioTitleText, 23);
        sViewsWithIds.put(ViewIds.firstActionLayout, 24);
        sViewsWithIds.put(ViewIds.firstActionIcon, 25);
        sViewsWithIds.put(ViewIds.firstActionText, 26);
        sViewsWithIds.put(ViewIds.secondActionLayout, 27);
        sViewsWithIds.put(ViewIds.secondActionIcon, 28);
        sViewsWithIds.put(ViewIds.secondActionText, 29);
        sViewsWithIds.put(ViewIds.actionButton, 30);
        sViewsWithIds.put(ViewIds.contentFrame, 31);
    }

    /**
     * Bit 0x1 is an action-bar change and 0x2 a full invalidation; starting at -1 keeps work
     * pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityArticleDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Holds slot 1, the layout that contains the included action bar, which has no field in the
     * base class.
     */
    @NonNull
    private final LinearLayout contentLayout;

    private ActivityArticleDetailsBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: for example,
        // slot 30 is cast to Button and slot 3 to MKNestedScrollView. Slot 0, the FrameLayout
        // root, goes in sixth. Local field count 1 matches the single id handled in onFieldChange.
        super(bindingComponent, root, 1
                , (CourseActionBarViewBinding) bindings[2]
                , (TextView) bindings[17]
                , (Button) bindings[30]
                , (TextView) bindings[23]
                , (TextView) bindings[18]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[25]
                , (ImageView) bindings[28]
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[27]
                , (View) bindings[8]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[6]
                , (ConstraintLayout) bindings[9]
                , (MKNestedScrollView) bindings[3]
                , (ConstraintLayout) bindings[13]
                , (FrameLayout) bindings[31]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[26]
                , (TextView) bindings[29]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (WaveformView) bindings[22]
                , (LinearLayout) bindings[4]);

        // Makes this binding the container of the included action bar; the following lines then
        // clear the tags that mapBindings read from the root and the include's parent.
        setContainedBinding(this.actionBar);
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then requests the
        // first pass once every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included action bar makes this binding report pending too.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidation bit and invalidates the child, so the
            // scheduled pass covers both.
            dirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onActionBarChanged(
                        (CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionBarChanged(CourseActionBarViewBinding ActionBar, int fieldId) {
        // Records the change only for this fieldId; flags 0x2 become 0x3 and true asks for a
        // rebind, while any other fieldId returns false with the flags unchanged.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing before the child runs means a change reported during that run sets a new bit
        // instead of being erased.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included action bar gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and keeps no value.
        return true;
    }
}
