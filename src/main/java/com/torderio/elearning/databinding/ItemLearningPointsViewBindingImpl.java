/*
 * Binds an item layout with a ConstraintLayout root to five child views and holds no bound
 * variables. The public constructor walks the view tree once through mapBindings, and the private
 * constructor hands the found views to the superclass. A dirty flag records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings only clears it, so
 * this class never changes any view's content.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class ItemLearningPointsViewBindingImpl extends ItemLearningPointsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so
        // these ids take slots 1 to 5.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.pointsText, 1);
        viewIdArray.put(ViewIds.labelText, 2);
        viewIdArray.put(ViewIds.pointsDetailText, 3);
        viewIdArray.put(ViewIds.pointsView, 4);
        viewIdArray.put(ViewIds.itemText, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItemLearningPointsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 6 is the root in slot 0 plus five mapped ids. For example, pointsText lands in
        // bindings[1] and itemText in bindings[5].
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, includedLayouts, viewIdArray));
    }

    private ItemLearningPointsViewBindingImpl(DataBindingComponent bindingComponent,
                                              View rootView, Object[] bindings) {
        // The 0 means no observable fields. Views are passed in argument order, not slot order:
        // bindings[4], the pointsView slot, goes first as a plain View.
        super(bindingComponent, rootView, 0
                , (View) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // -1 marks every bit dirty. invalidateAll below narrows it to 1, which still counts as a
        // pending binding until executeBindings runs.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried into mapBindings, then setRootTag attaches this binding
        // to the root view.
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is written under the binding's own monitor, the same lock that
        // hasPendingBindings and executeBindings take.
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
