/*
 * Builds one ACTION_SEND intent through ShareIntentBuilder, whose setters put the MIME type, text
 * and subject on it and return the builder for chaining. build hands that intent to a ShareIntent,
 * and share starts it from the given activity.
 */
package share;

import android.app.Activity;
import android.content.Intent;

/** Shares text through the system's share sheet. */
public final class ShareIntent {
    private final Activity activity;
    private final Intent intent;

    private ShareIntent(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Wraps the intent in a system chooser with no title, so the user picks the receiving app on
     * each share.
     */
    public void share() {
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static final class ShareIntentBuilder {
        private final Activity activity;
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public ShareIntentBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareIntentBuilder setType(String type) {
            intent.setType(type);
            return this;
        }

        public ShareIntentBuilder setText(String text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public ShareIntentBuilder setSubject(String subject) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            return this;
        }

        /**
         * Passes the builder's own intent, not a copy, so setters called after build still change
         * what share sends.
         */
        public ShareIntent build() {
            return new ShareIntent(activity, intent);
        }
    }
}
