/*
 * Binds a layout of a relative-layout root and four views with ids, with no included layouts,
 * variables or observed fields. The constructor maps the tree into five slots, passes slots 1 to 4
 * to the base fields and keeps slot 0 as the root. dirtyFlags holds a single bit, 0x1, set by
 * invalidateAll and cleared by executeBindings, which has nothing else to do.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderio.elearning.ViewIds;

public class AdapterMineTrackBindingImpl extends AdapterMineTrackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4; imageFirst is slot 4 and imageSecond is slot 2, matching the id names
        // rather than slot order.
        sViewsWithIds.put(ViewIds.trackLayout, 1);
        sViewsWithIds.put(ViewIds.trackImageSecond, 2);
        sViewsWithIds.put(ViewIds.titleText, 3);
        sViewsWithIds.put(ViewIds.trackImageFirst, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // runtime fields
    private long dirtyFlags = -1;

    public AdapterMineTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterMineTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * hasPendingBindings reports true from here until executeBindings resets the bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id, ignores the value and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
