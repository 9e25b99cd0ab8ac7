package session;

import android.content.Intent;

/**
 * A one-shot receiver of an activity result: BootstrapActivity hands it the next result, then
 * clears it (BaseApplication.setAppSession).
 */
public interface AppSession {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
