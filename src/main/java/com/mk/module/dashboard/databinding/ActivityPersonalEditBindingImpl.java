/*
 * Concrete binding for activity_personal_edit: it collects the layout's views into a slot array
 * and passes them to the base constructor in field order. The layout has no variables, expressions
 * or observable fields, so the rebind cycle only sets and clears a dirty flag and never writes to
 * a view.
 */
package com.mk.module.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

public class ActivityPersonalEditBindingImpl extends com.mk.module.dashboard.databinding.ActivityPersonalEditBinding
{

	/**
	 * No included layouts, so mapBindings needs no include table.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the bindings array; slot 0 is the root and is not listed.
	 */
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static
	{
		// Thirty-one id entries plus the root give the 32 slots requested in the constructor.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.action_bar, 1);
		sViewsWithIds.put(R.id.img_back, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.btn_save, 4);
		sViewsWithIds.put(R.id.edit_view, 5);
		sViewsWithIds.put(R.id.head_content, 6);
		sViewsWithIds.put(R.id.iv_head, 7);
		sViewsWithIds.put(R.id.bg_content, 8);
		sViewsWithIds.put(R.id.iv_head_bg, 9);
		sViewsWithIds.put(R.id.cb_level, 10);
		sViewsWithIds.put(R.id.lable_tag, 11);
		sViewsWithIds.put(R.id.line_tag, 12);
		sViewsWithIds.put(R.id.tag_content, 13);
		sViewsWithIds.put(R.id.btn_new_tag, 14);
		sViewsWithIds.put(R.id.nick_content, 15);
		sViewsWithIds.put(R.id.tv_nick, 16);
		sViewsWithIds.put(R.id.img_address_delete, 17);
		sViewsWithIds.put(R.id.tv_address_detail, 18);
		sViewsWithIds.put(R.id.sign_content, 19);
		sViewsWithIds.put(R.id.tv_sign, 20);
		sViewsWithIds.put(R.id.tv_phone, 21);
		sViewsWithIds.put(R.id.tv_wx, 22);
		sViewsWithIds.put(R.id.ln_wx_code, 23);
		sViewsWithIds.put(R.id.tv_wx_code, 24);
		sViewsWithIds.put(R.id.img_code, 25);
		sViewsWithIds.put(R.id.img_work_delete, 26);
		sViewsWithIds.put(R.id.tv_address, 27);
		sViewsWithIds.put(R.id.tv_qq, 28);
		sViewsWithIds.put(R.id.guide_view, 29);
		sViewsWithIds.put(R.id.img, 30);
		sViewsWithIds.put(R.id.btn, 31);
	}

	public ActivityPersonalEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings walks the view tree from root and puts each view found in sViewsWithIds into
		// its slot, for example img_back into slot 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
	}

	private ActivityPersonalEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Passes 0 observable fields and casts each slot to its field type, for example
		// bindings[1] to actionBar and bindings[31] to btn.
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (android.widget.LinearLayout) bindings[8], (android.widget.Button) bindings[31], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[10], (android.widget.ScrollView) bindings[5], (android.widget.ScrollView) bindings[29], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[30], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[25], (android.widget.ImageView) bindings[26], (com.makeramen.roundedimageview.RoundedImageView) bindings[7], (com.makeramen.roundedimageview.RoundedImageView) bindings[9], (android.widget.TextView) bindings[11], (android.view.View) bindings[12], (android.widget.LinearLayout) bindings[23], (android.widget.LinearLayout) bindings[15], (android.widget.LinearLayout) bindings[19], (com.mk.module.dashboard.ui.widget.FlowLayout) bindings[13], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[16], (android.widget.EditText) bindings[21], (android.widget.EditText) bindings[28], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[22], (android.widget.TextView) bindings[24]);
		// Clears the layout tag on the root; setRootTag then stores this binding on the root so a
		// later bind call can find it.
		this.acContent.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules the first binding pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// One dirty bit is enough, because there are no variables to track separately.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			// Pending while any dirty bit is set, which lasts until executeBindings clears it.
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// The layout declares no variables, so any id is ignored and true is returned.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No observable fields are registered, so no change notification ever needs a rebind.
		return false;
	}

	@Override
	protected void executeBindings()
	{
		// With no expressions to evaluate, a binding pass only resets the dirty flags.
		synchronized (this)
		{
			mDirtyFlags = 0;
		}
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
