/*
 * Concrete binding for fragment_publish. mapBindings fills a 26-slot array, with slot 0 holding
 * the ScrollView root and slots 1 to 25 holding the views listed in sViewsWithIds. The private
 * constructor casts each slot into the parent constructor's parameter order. There are no
 * variables or observed fields, so mDirtyFlags only tracks whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.mk.componentpublish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.ui.widget.FlowLayoutLeft;
import com.mk.componentpublish.R;

public class FragmentPublishBindingImpl extends FragmentPublishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index into the bindings array. For example, R.id.cons_content maps
        // to 9, and bindings[9] is cast to ConstraintLayout and becomes consContent.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.img_publish_send, 3);
        sViewsWithIds.put(R.id.tv_category_tip, 4);
        sViewsWithIds.put(R.id.tv_select_category, 5);
        sViewsWithIds.put(R.id.tag_category_view, 6);
        sViewsWithIds.put(R.id.publish_category, 7);
        sViewsWithIds.put(R.id.publish_text, 8);
        sViewsWithIds.put(R.id.cons_content, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.publish_protcal, 11);
        sViewsWithIds.put(R.id.publish_check, 12);
        sViewsWithIds.put(R.id.publish_protcal_text, 13);
        sViewsWithIds.put(R.id.resource_content, 14);
        sViewsWithIds.put(R.id.publish_grid, 15);
        sViewsWithIds.put(R.id.publish_video_select, 16);
        sViewsWithIds.put(R.id.select_content, 17);
        sViewsWithIds.put(R.id.publish_video, 18);
        sViewsWithIds.put(R.id.publish_video_del, 19);
        sViewsWithIds.put(R.id.publish_video_size, 20);
        sViewsWithIds.put(R.id.publish_video_tips, 21);
        sViewsWithIds.put(R.id.publish_video_line, 22);
        sViewsWithIds.put(R.id.publish_video_thumbnail, 23);
        sViewsWithIds.put(R.id.publish_video_thumbnail_list, 24);
        sViewsWithIds.put(R.id.publish_video_res, 25);
    }
    /**
     * The root ScrollView is kept here rather than in FragmentPublishBinding, which exposes only
     * the 25 ID-bearing views.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 is the root slot plus the 25 IDs put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields. The casts that follow are in
        // parent-parameter order, not slot order: bindings[1] becomes actionBar, then bindings[9]
        // becomes consContent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.GridView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.hp.torderio.ui.widget.FlowLayoutLeft) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The cast requires the layout root to be a ScrollView, or construction throws
        // ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The layout tag is cleared from the root after mapping, and setRootTag records this
        // binding on the root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit suffices because there is nothing to bind selectively.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; executeBindings is the only place that resets
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable ID and value are accepted without being stored, and the method reports
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
