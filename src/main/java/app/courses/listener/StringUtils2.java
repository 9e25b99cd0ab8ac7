package app.courses.listener;

/** Text helpers of the article page. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The plain text of an HTML paragraph (tags and entities dropped), as it is read aloud. */
    public static String filter(String html) {
        if (html == null) {
            return "";
        }
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
