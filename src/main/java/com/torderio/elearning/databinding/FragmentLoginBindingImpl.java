/*
 * Binds the login screen layout to FragmentLoginBinding by having mapBindings walk the inflated
 * tree once and fill a seventeen-slot array. Slot 0 is the root and slots 1 to 16 are the views
 * with ids; the constructor casts each slot to a typed field. There are no included layouts and no
 * observed fields. The dirty bits therefore only say whether a rebind is pending, and
 * executeBindings just clears them without setting any view.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.CleanableEditText;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings resolves every slot from sViewsWithIds or from the
        // root.
        sIncludes = null;
        // Each view id maps to one slot from 1 to 16; slot 0 is left for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.imageView1, 1);
        sViewsWithIds.put(ViewIds.scrollView2, 2);
        sViewsWithIds.put(ViewIds.textView3, 3);
        sViewsWithIds.put(ViewIds.textView4, 4);
        sViewsWithIds.put(ViewIds.textView5, 5);
        sViewsWithIds.put(ViewIds.textView6, 6);
        sViewsWithIds.put(ViewIds.textView7, 7);
        sViewsWithIds.put(ViewIds.editText8, 8);
        sViewsWithIds.put(ViewIds.editText9, 9);
        sViewsWithIds.put(ViewIds.linearLayout10, 10);
        sViewsWithIds.put(ViewIds.editText11, 11);
        sViewsWithIds.put(ViewIds.imageView12, 12);
        sViewsWithIds.put(ViewIds.textView13, 13);
        sViewsWithIds.put(ViewIds.textView14, 14);
        sViewsWithIds.put(ViewIds.textView15, 15);
        sViewsWithIds.put(ViewIds.textView16, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, one more than the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange returns false; the
        // arguments follow the superclass parameter order, not slot order, so slot 7 comes first.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ScrollView) bindings[2]
            , (CleanableEditText) bindings[9]
            , (ImageView) bindings[1]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[10]
            , (CleanableEditText) bindings[11]
            , (CleanableEditText) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
        );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        // The root is taken from slot 0 and its tag set to null.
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
                // This binding has one bit, 0x1, standing for a full rebind; assignment replaces
                // whatever was set before.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can make this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; the id and value are ignored and true is returned for every call.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Clearing the bits is the whole bind, so hasPendingBindings reads false
                // afterwards until invalidateAll runs again.
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
