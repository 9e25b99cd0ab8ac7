package app.courses.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderio.elearning.model.user.UserType;

/** Small values the course pages keep between visits (the last special-course tab, flags). */
public final class AnalyticsTracker {
    private static final String PREFS = "course_tracker";

    private AnalyticsTracker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The star-user type of a user id; the app keeps no star-user list, so none is known. */
    public static UserType resolveUserType(String userId) {
        return null;
    }

    public static boolean isVipId(String userId) {
        return resolveUserType(userId) != null;
    }

    /** An analytics event of the feedback form; analytics are a plain stand-in here: nothing is sent. */
    public static void trackEvent(Context context, String action, String label) {
    }
}
