/*
 * Concrete binding for fragment_publish_new. A static id-to-slot table drives the base class's
 * walk of the inflated tree into a 31-entry array, and the private constructor hands those slots
 * to the parent's fields. No variables or expressions are declared, so binding work is reduced to
 * bookkeeping on mDirtyFlags. invalidateAll sets the flag and schedules a pass, executeBindings
 * clears it, and hasPendingBindings reports whether it is set, all synchronized on this object.
 */
package com.mk.componentpublish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.R;

public class FragmentPublishNewBindingImpl extends FragmentPublishNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Slot 0 is the root ScrollView and ids take slots 1 through 30, so mapBindings is asked
        // for 31 entries. A new view needs a new slot, a larger count and a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lin_view, 1);
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.img_publish_send, 4);
        sViewsWithIds.put(R.id.con_topic, 5);
        sViewsWithIds.put(R.id.tv_category_tip, 6);
        sViewsWithIds.put(R.id.tv_select_category, 7);
        sViewsWithIds.put(R.id.tag_category_view, 8);
        sViewsWithIds.put(R.id.publish_category, 9);
        sViewsWithIds.put(R.id.publish_text, 10);
        sViewsWithIds.put(R.id.cons_content, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.publish_protcal, 13);
        sViewsWithIds.put(R.id.publish_check, 14);
        sViewsWithIds.put(R.id.publish_protcal_text, 15);
        sViewsWithIds.put(R.id.resource_content, 16);
        sViewsWithIds.put(R.id.publish_grid, 17);
        sViewsWithIds.put(R.id.publish_video_select, 18);
        sViewsWithIds.put(R.id.select_content, 19);
        sViewsWithIds.put(R.id.publish_video, 20);
        sViewsWithIds.put(R.id.publish_video_del, 21);
        sViewsWithIds.put(R.id.publish_video_size, 22);
        sViewsWithIds.put(R.id.publish_video_tips, 23);
        sViewsWithIds.put(R.id.publish_video_line, 24);
        sViewsWithIds.put(R.id.publish_video_thumbnail, 25);
        sViewsWithIds.put(R.id.publish_video_thumbnail_list, 26);
        sViewsWithIds.put(R.id.publish_video_res, 27);
        sViewsWithIds.put(R.id.layout_mask, 28);
        sViewsWithIds.put(R.id.progress_tips, 29);
        sViewsWithIds.put(R.id.progress, 30);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPublishNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by matching each view's id against sViewsWithIds; root
        // always lands in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Indices must follow the table. For example, img_back has slot 3, so bindings[3] is passed as
     * imgBack, and progress has slot 30, so bindings[30] is passed as the ProgressBar. The 0 means
     * no observable fields are tracked.
     */
    private FragmentPublishNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.GridView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.hp.torderio.ui.widget.FlowLayoutLeft) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The cast requires the layout's root element to be a ScrollView; any other root type
        // fails with a ClassCastException during construction.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on root so it can be
        // looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures one binding pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set. requestRebind is called outside the lock, so
                // scheduling never holds this object's monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means pending. Right after construction the value is 1, so this
            // returns true until executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted, nothing is stored, and the method returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass; no views are changed.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
