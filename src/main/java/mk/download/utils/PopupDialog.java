/*
 * Builds a styled dialog from a shared layout with an optional title, message, custom view and up
 * to two buttons, and passes back presses to an optional listener. Callers set values on Builder
 * and then call create(), which inflates the layout, hides each part that was not set and wires
 * each button to its listener. setDialogStyle then sizes the window to the screen width minus side
 * padding. createCustomView skips the shared layout and shows a view the caller built, with the
 * same window styling.
 */
package mk.download.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import mk.download.R;

public class PopupDialog extends Dialog {

	/**
	 * Invoked after the default back handling; null means there is no callback.
	 */
	private OnBackListener onBackListener;
	
	/**
	 * The listener runs after super, so a cancelable dialog has already been cancelled by then; a
	 * dialog built with setCancelable(false) stays open and only the listener reacts.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (onBackListener != null) {
			onBackListener.onBack();
		}
	}

	public void setOnBackListener(OnBackListener onBackListener) {
		this.onBackListener = onBackListener;
	}

	public interface OnBackListener {
		public void onBack();
	}

	/**
	 * Every instance uses the library's dialog style resource, so theme changes belong there
	 * rather than in the builders.
	 */
	public PopupDialog(Context context) {
		super(context, R.style.vupdate_PopupDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		/**
		 * Title and message are hidden only when null, so an empty string keeps an empty view
		 * visible; button texts are hidden when null or empty.
		 */
		private String title;
		private String message;
		private String confirmButtonText;
		private String cancelButtonText;
		private OnClickListener confirmButtonClickListener;
		private OnClickListener cancelButtonClickListener;
		/**
		 * The message view that create() looks up; it is null until create() has run.
		 */
		private TextView content;
		private View contentView;
		/**
		 * Stays false unless setCancelable is called, so by default neither the back key nor a
		 * touch outside closes a dialog built by create().
		 */
		private boolean isCancleAble;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 */
		public Builder setMessage(int message) {
			this.message = context.getString(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Acts on the view that create() stores, so it must be called after create(); it returns
		 * nothing and cannot be chained.
		 */
		public void setContentGravity(int gravity){
			content.setGravity(gravity);
		}

		/**
		 * Set the positive button resource and it's listener
		 */
		public Builder setPositiveButton(int confirmButtonText, OnClickListener listener) {
			// The resource id is turned into text right away; an empty string here counts as no
			// button in create().
			this.confirmButtonText = context
					.getString(confirmButtonText);
			this.confirmButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String confirmButtonText,
				OnClickListener listener) {
			this.confirmButtonText = confirmButtonText;
			// create() does not dismiss after the listener runs, so a listener that wants the
			// dialog closed must call dismiss on the DialogInterface it receives.
			this.confirmButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 */
		public Builder setNegativeButton(int cancelButtonText,
				OnClickListener listener) {
			this.cancelButtonText = context
					.getString(cancelButtonText);
			// Same rules as the positive button, except the listener receives BUTTON_NEGATIVE.
			this.cancelButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String cancelButtonText,
				OnClickListener listener) {
			this.cancelButtonText = cancelButtonText;
			this.cancelButtonClickListener = listener;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog.
		 */
		public Builder setContentView(View v) {
			// The view fills the custom area of the layout; without one, create() hides that area.
			this.contentView = v;
			return this;
		}

		public Builder setCancelable(boolean isCancleAble) {
			this.isCancleAble = isCancleAble;
			return this;
		}

		/**
		 * 创建UI
		 */
		public PopupDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 自定义Dialog样式
			final PopupDialog dialog = new PopupDialog(context);
			// 加载自定义dialog布局
			View layout = inflater.inflate(R.layout.dialog_common, null);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// The divider between the buttons is hidden as soon as either button is missing, so it
			// shows only when both have text.
			final View line = layout.findViewById(R.id.dialog_btn_line);

			// 设置确定按钮
			if (!TextUtils.isEmpty(confirmButtonText)) {
				((TextView) layout.findViewById(R.id.btn_confirm))
						.setText(confirmButtonText);
				// Without a listener the button keeps its text but has no click handler.
				if (confirmButtonClickListener != null) {
					layout.findViewById(R.id.btn_confirm).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									confirmButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// 如果无确定按钮，隐藏
				layout.findViewById(R.id.btn_confirm)
						.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}
				
			// 设置取消按钮
			if (!TextUtils.isEmpty(cancelButtonText)) {
				((TextView) layout.findViewById(R.id.btn_cancel))
						.setText(cancelButtonText);
				if (cancelButtonClickListener != null) {
					layout.findViewById(R.id.btn_cancel).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									cancelButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// 如果无取消按钮，隐藏
				layout.findViewById(R.id.btn_cancel)
						.setVisibility(View.GONE);
				line.setVisibility(View.GONE);
			}

			// With neither button set, the confirm button is shown again with the layout's own
			// text and closes the dialog, so a non-cancelable dialog still has a way out.
			if (TextUtils.isEmpty(confirmButtonText)&&TextUtils.isEmpty(cancelButtonText)){
				layout.findViewById(R.id.btn_confirm).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}

			// Kept in the builder field so that setContentGravity can reach the message view after
			// create() returns.
			content = ((TextView) layout.findViewById(R.id.txt_content));
			if (message != null) {
				// set the message
				content.setText(message);
			} else {
				content.setVisibility(View.GONE);
			}

			// set the title
			if (title != null) {
				((TextView) layout.findViewById(R.id.txt_title)).setText(title);
			} else {
				layout.findViewById(R.id.txt_title)
						.setVisibility(View.GONE);
			}
			// The layout_customer container must be a LinearLayout, or the cast below throws.
			if (contentView != null) {
				// add the contentView to the dialog body

				LinearLayout frameLayout = (LinearLayout) layout.findViewById(R.id.layout_customer);
				frameLayout.addView(contentView, new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

			} else {
				layout.findViewById(R.id.layout_customer)
						.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			setDialogStyle(dialog);
			dialog.setCancelable(isCancleAble);
			return dialog;
		}
		/**
		 * Pads the decor view by one ninth of the display width on each side and makes the window
		 * match the parent's width, with its height wrapping the content. On a display 1080 px
		 * wide that is 120 px per side (1080 / 9, integer division), leaving 840 px for the
		 * content.
		 */
		public void  setDialogStyle(final Dialog dialog){
			WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Window d = dialog.getWindow();           
			View v = d.getDecorView();
			v.setPadding(m.getDefaultDisplay().getWidth() / 9, 0, m.getDefaultDisplay().getWidth() / 9, 0);
			//设置自定义dialog尺寸 
			WindowManager.LayoutParams params = d.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.WRAP_CONTENT;
			d.setAttributes(params);
		}

		/**
		 * Sets no title, buttons or cancel flag, so the dialog keeps Dialog's default cancelable
		 * behaviour.
		 */
		public PopupDialog createCustomView(View layout){
			final PopupDialog dialog = new PopupDialog(context);
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			dialog.setContentView(layout);
			setDialogStyle(dialog);
			return dialog;

		}
	}
}
