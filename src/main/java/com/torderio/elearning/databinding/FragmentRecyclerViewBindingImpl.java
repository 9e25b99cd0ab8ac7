/*
 * Fills FragmentRecyclerViewBinding from an inflated layout whose root is a RelativeLayout.
 * mapBindings fills six slots, the root in slot 0 and five id views in slots 1 to 5, which the
 * constructor casts and passes up. Nothing is observed or bound, so the dirty long only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class FragmentRecyclerViewBindingImpl extends FragmentRecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pull recycler view takes slot 1 and the button slot 5; slot 0 is the root.
        sViewsWithIds.put(ViewIds.pullRecyclerView, 1);
        sViewsWithIds.put(ViewIds.linearLayout, 2);
        sViewsWithIds.put(ViewIds.imageView, 3);
        sViewsWithIds.put(ViewIds.textView, 4);
        sViewsWithIds.put(ViewIds.button, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; slots are reordered to fit the superclass parameters, so slot 5 goes
        // first as the button.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (PullLoadMoreRecyclerView) bindings[1]
            , (TextView) bindings[4]
        );
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);;
        setRootTag(root);
        // The dirty field starts with all bits set; this narrows it to 1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full rebind.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Clearing the bits is all the bind does.
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
