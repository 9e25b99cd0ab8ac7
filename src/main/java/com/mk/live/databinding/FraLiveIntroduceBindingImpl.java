/*
 * Binds the live introduction layout together with a nested guest-area binding. mapBindings fills
 * seven slots: the root at 0, five id'd views at 1 to 5, and the included binding at 6. The parent
 * registers the child as contained, then forwards invalidateAll, hasPendingBindings and
 * executeBindings to it, so one rebind of the parent also settles the include.
 */
package com.mk.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mk.live.R;

public class FraLiveIntroduceBindingImpl extends FraLiveIntroduceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven matches the size passed to mapBindings. The include entry says the view in slot 0
        // holds one live_guest_area_view include, whose binding goes to slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"live_guest_area_view"}, new int[] {6}, new int[] {R.layout.live_guest_area_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tag_category_view, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FraLiveIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FraLiveIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.hp.torderio.ui.widget.FlowLayoutLeft) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.mk.live.databinding.LiveGuestAreaViewBinding) bindings[6]
            );
        // Registers the child so that the parent's lifecycle owner and rebind scheduling pass down
        // to it. This must run after super has assigned liveGuest.
        setContainedBinding(this.liveGuest);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Also marks the child dirty, so the executeBindingsOn call in executeBindings has work to
        // do for it.
        liveGuest.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside this object's lock, because the child guards its own flags.
        if (liveGuest.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this layout's own flag is cleared.
        executeBindingsOn(liveGuest);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
