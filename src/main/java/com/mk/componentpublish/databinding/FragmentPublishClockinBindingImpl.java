/*
 * Concrete binding for fragment_publish_clockin. A static table gives each view id a slot number,
 * and the public constructor lets the base class walk the view tree into an array of that size.
 * The private constructor then passes the slotted views to the parent's fields in parameter order.
 * The layout declares no variables or expressions, so mDirtyFlags only records whether a rebind
 * was requested: invalidateAll sets it, executeBindings clears it without touching any view, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.mk.componentpublish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.R;

public class FragmentPublishClockinBindingImpl extends FragmentPublishClockinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so view mapping needs no include information.
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids are numbered from 1. The highest slot, 35,
        // means the array needs 36 entries, the size passed to mapBindings below. Adding a view
        // requires a new slot here, a matching size and a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lin_view, 1);
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.card_banner, 4);
        sViewsWithIds.put(R.id.scroll_banner, 5);
        sViewsWithIds.put(R.id.resource_content, 6);
        sViewsWithIds.put(R.id.publish_video_select, 7);
        sViewsWithIds.put(R.id.img_list, 8);
        sViewsWithIds.put(R.id.select_content, 9);
        sViewsWithIds.put(R.id.publish_video, 10);
        sViewsWithIds.put(R.id.publish_video_del, 11);
        sViewsWithIds.put(R.id.publish_video_size, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.rel_content, 14);
        sViewsWithIds.put(R.id.publish_text, 15);
        sViewsWithIds.put(R.id.con_insert, 16);
        sViewsWithIds.put(R.id.con_select, 17);
        sViewsWithIds.put(R.id.tv_insert, 18);
        sViewsWithIds.put(R.id.tv_select_date, 19);
        sViewsWithIds.put(R.id.tv_insert_tips, 20);
        sViewsWithIds.put(R.id.tv_insert_tip, 21);
        sViewsWithIds.put(R.id.view_clock_line, 22);
        sViewsWithIds.put(R.id.tv_associate, 23);
        sViewsWithIds.put(R.id.tv_associate_value, 24);
        sViewsWithIds.put(R.id.img_right, 25);
        sViewsWithIds.put(R.id.con_topic, 26);
        sViewsWithIds.put(R.id.tv_select_category, 27);
        sViewsWithIds.put(R.id.tag_category_view, 28);
        sViewsWithIds.put(R.id.view_place, 29);
        sViewsWithIds.put(R.id.publish_category, 30);
        sViewsWithIds.put(R.id.con_pub, 31);
        sViewsWithIds.put(R.id.img_publish_send, 32);
        sViewsWithIds.put(R.id.layout_mask, 33);
        sViewsWithIds.put(R.id.progress_tips, 34);
        sViewsWithIds.put(R.id.progress, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPublishClockinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and puts each view whose id is in sViewsWithIds into its slot,
        // with root itself in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with the table. For example, action_bar has slot 2, so
     * bindings[2] becomes actionBar, and lin_view has slot 1, so bindings[1] becomes linView. The
     * 0 after root means no observable local fields are tracked.
     */
    private FragmentPublishClockinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (com.mk.publish.ui.widget.HRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.mk.publish.ui.widget.BannerScrollView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.hp.torderio.ui.widget.FlowLayoutLeft) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[29]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then records this binding on root so
        // DataBindingUtil.getBinding can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first, empty binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used. requestRebind runs after the lock is released, so
                // scheduling happens without holding this object's monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The constructor's invalidateAll leaves it at 1,
            // so a fresh binding reports pending until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id and value is ignored and true is returned
        // for all of them.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observables are registered, so no change can request a
        // rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, as there are no expressions to evaluate or
            // views to update.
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
