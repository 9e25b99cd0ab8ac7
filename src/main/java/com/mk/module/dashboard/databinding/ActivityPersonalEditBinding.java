/*
 * Typed access to the views of the activity_personal_edit layout through data binding: each view
 * with an id is exposed as a final field, filled once by the constructor of a concrete subclass.
 * The static inflate and bind methods route through ViewDataBinding.inflateInternal or bind, with
 * DataBindingUtil's default component when none is given. The layout binds no variables, so the
 * class serves only to hold view references.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.widget.FlowLayout;

public abstract class ActivityPersonalEditBinding extends ViewDataBinding
{

	@NonNull
	public final ConstraintLayout acContent;
	@NonNull
	public final ConstraintLayout actionBar;
	@NonNull
	public final LinearLayout bgContent;
	@NonNull
	public final Button btn;
	@NonNull
	public final TextView btnNewTag;
	@NonNull
	public final TextView btnSave;
	@NonNull
	public final ImageView cbLevel;
	@NonNull
	public final ScrollView editView;
	@NonNull
	public final ScrollView guideView;
	@NonNull
	public final LinearLayout headContent;
	@NonNull
	public final ImageView img;
	@NonNull
	public final ImageView imgAddressDelete;
	@NonNull
	public final ImageView imgBack;
	@NonNull
	public final ImageView imgCode;
	@NonNull
	public final ImageView imgWorkDelete;
	@NonNull
	public final RoundedImageView ivHead;
	@NonNull
	public final RoundedImageView ivHeadBg;
	@NonNull
	public final TextView lableTag;
	/**
	 * Declared as a plain View because the layout element has no more specific type to expose.
	 */
	@NonNull
	public final View lineTag;
	@NonNull
	public final LinearLayout lnWxCode;
	@NonNull
	public final LinearLayout nickContent;
	@NonNull
	public final LinearLayout signContent;
	/**
	 * Project FlowLayout widget that holds the tag views.
	 */
	@NonNull
	public final FlowLayout tagContent;
	@NonNull
	public final TextView tvAddress;
	@NonNull
	public final TextView tvAddressDetail;
	@NonNull
	public final TextView tvNick;
	/**
	 * The phone, QQ and WeChat fields are EditText so the user can type into them, while most
	 * other tv fields are read-only TextView.
	 */
	@NonNull
	public final EditText tvPhone;
	@NonNull
	public final EditText tvQq;
	@NonNull
	public final TextView tvSign;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final EditText tvWx;
	@NonNull
	public final TextView tvWxCode;

	/**
	 * Parameters follow the field order, and the subclass must pass views in the same order.
	 * localFieldCount is the number of observable fields to track, and the subclass passes 0.
	 */
	protected ActivityPersonalEditBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout acContent, ConstraintLayout actionBar, LinearLayout bgContent, Button btn, TextView btnNewTag, TextView btnSave, ImageView cbLevel, ScrollView editView, ScrollView guideView, LinearLayout headContent, ImageView img, ImageView imgAddressDelete, ImageView imgBack, ImageView imgCode, ImageView imgWorkDelete, RoundedImageView ivHead, RoundedImageView ivHeadBg, TextView lableTag, View lineTag, LinearLayout lnWxCode, LinearLayout nickContent, LinearLayout signContent, FlowLayout tagContent, TextView tvAddress, TextView tvAddressDetail, TextView tvNick, EditText tvPhone, EditText tvQq, TextView tvSign, TextView tvTitle, EditText tvWx, TextView tvWxCode)
	{
		super(bindingComponent, root, localFieldCount);
		this.acContent = acContent;
		this.actionBar = actionBar;
		this.bgContent = bgContent;
		this.btn = btn;
		this.btnNewTag = btnNewTag;
		this.btnSave = btnSave;
		this.cbLevel = cbLevel;
		this.editView = editView;
		this.guideView = guideView;
		this.headContent = headContent;
		this.img = img;
		this.imgAddressDelete = imgAddressDelete;
		this.imgBack = imgBack;
		this.imgCode = imgCode;
		this.imgWorkDelete = imgWorkDelete;
		this.ivHead = ivHead;
		this.ivHeadBg = ivHeadBg;
		this.lableTag = lableTag;
		this.lineTag = lineTag;
		this.lnWxCode = lnWxCode;
		this.nickContent = nickContent;
		this.signContent = signContent;
		this.tagContent = tagContent;
		this.tvAddress = tvAddress;
		this.tvAddressDetail = tvAddressDetail;
		this.tvNick = tvNick;
		this.tvPhone = tvPhone;
		this.tvQq = tvQq;
		this.tvSign = tvSign;
		this.tvTitle = tvTitle;
		this.tvWx = tvWx;
		this.tvWxCode = tvWxCode;
	}

	/**
	 * Inflates under an optional parent; when attachToRoot is true the new tree is added to root.
	 */
	@NonNull
	public static ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and no attachment, for use with setContentView.
	 */
	@NonNull
	public static ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static com.mk.module.dashboard.databinding.ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
	{
		// inflateInternal inflates the layout resource and builds the binding subclass registered
		// for it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_edit, null, false, component);
	}

	@Deprecated
	@NonNull
	public static com.mk.module.dashboard.databinding.ActivityPersonalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_edit, root, attachToRoot, component);
	}

	@Deprecated
	public static com.mk.module.dashboard.databinding.ActivityPersonalEditBinding bind(@NonNull View view, @Nullable Object component)
	{
		// Binds a view already inflated from activity_personal_edit; the cast holds because the
		// layout id selects this binding type.
		return (ActivityPersonalEditBinding) bind(component, view, R.layout.activity_personal_edit);
	}

	public static com.mk.module.dashboard.databinding.ActivityPersonalEditBinding bind(@NonNull android.view.View view)
	{
		// Uses DataBindingUtil's default component, the same as the inflate methods without a
		// component.
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
