/*
 * Checks whether an activity is still usable, and converts dp to pixels.
 */
package app.courses.listener;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/** Whether an activity can still show things, and dp to pixels. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Context context) {
        // A non-activity context, such as the application, always counts as alive.
        return !(context instanceof Activity) || isAvailable((Activity) context);
    }

    public static int dpToPx(Context context, float dp) {
        // At density 2.0, 16 dp gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
