/*
 * Static helpers that read and write the app's private SharedPreferences file named config. Each
 * call looks the file up again, using the application context from AppSession unless a context is
 * passed in. Missing keys read as 0 or an empty string. Writes use commit, so they reach storage
 * before the method returns.
 */
package app.courses.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderio.elearning.AppSession;

public class ConfigPrefs {

    public static int getIntConfig(String item){
        Context context = AppSession.INSTANCE.getApplication();
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return pref.getInt(item,0);
    }

    /**
     * Reads through the caller's context rather than the application one; a missing key still
     * gives an empty string.
     */
    public static String getStringConfigWithContext(Context context, String item){
        AppSession.INSTANCE.getApplication();
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return pref.getString(item,"");
    }

    public static String getStringConfig(String item){

        Context context = AppSession.INSTANCE.getApplication();
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return pref.getString(item, "");
    }

    public static void removeConfig(String key) {
        Context context = AppSession.INSTANCE.getApplication();
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        // commit blocks until the change is written; a key that was never stored is simply left
        // absent.
        editor.commit();
    }

    public static void putIntConfig(String key,int value) {
        Context context = AppSession.INSTANCE.getApplication();
        SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
