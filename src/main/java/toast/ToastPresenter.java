/*
 * Shows short toasts along two paths: a plain text toast, or a centred one whose view is built in
 * code with an icon above the text. The many showX methods are names for these two paths. Those
 * that take an icon end in show(int, CharSequence), and the others end in show(CharSequence);
 * string ids are first resolved through the context.
 */
package toast;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Short messages, with an icon (success, failure...) when one is given. */
public class ToastPresenter {
    private final Context context;

    public ToastPresenter(Context context) {
        this.context = context;
    }

    /**
     * Returns without a toast when the context or the message is null.
     */
    public void show(CharSequence message) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the view by hand: a vertical layout with the icon, then the text. The background is
     * black at alpha 0xCC (204 of 255) and the text is white, shown centred for the short
     * duration. Only a null context is checked here.
     */
    @SuppressWarnings("deprecation")
    public void show(int iconRes, CharSequence message) {
        if (context == null) return;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels by screen density and rounds it; for example, 16 × 2.625 = 42
        // px on each side.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(message);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(int iconRes, CharSequence message) {
        show(iconRes, message);
    }

    public void showSuccess(int iconRes, CharSequence message) {
        show(iconRes, message);
    }

    public void showError(int iconRes, CharSequence message) {
        show(iconRes, message);
    }

    public void showFailure(int iconRes, CharSequence message) {
        show(iconRes, message);
    }

    /** A message from the string resources. */
    public void showError(int messageRes) {
        if (context != null) show(context.getString(messageRes));
    }

    public void showMessage(CharSequence message) {
        show(message);
    }

    public void showMessage(int messageRes) {
        // Goes through showError(int), so a resource message gets the same plain toast.
        showError(messageRes);
    }

    public void showTip(int iconRes, CharSequence message) {
        show(iconRes, message);
    }

    public void showSuccess(CharSequence message) {
        show(message);
    }

    /** The "saved to album" notice of a picture saved to the gallery. */
    public void showSaveSuccess() {
        if (context != null) show(context.getString(com.torderio.elearning.StringIds.saved_to_album));
    }
}
