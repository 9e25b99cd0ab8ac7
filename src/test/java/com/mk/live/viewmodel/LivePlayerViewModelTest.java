/*
 * Checks how LivePlayerViewModel.getDataById answers for each show status, and that a successful
 * load records one page view. load() runs a single request, turns whichever listener callback
 * fires into a string, and waits for it. storedViews() reads the count straight from the server's
 * JSON over HTTP, so reading it does not count as a view. Show 1201 loads, 1204 is refused with
 * the server's message, and the unknown 9999 counts as off.
 */
package com.mk.live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.live.LiveBean;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerViewModelTest {

    /**
     * Each callback writes a distinct string; a success gives the title and the view count joined
     * by a space, for example "新品发布会直播 41".
     */
    private static String load(String id) {
        String[] out = new String[1];
        new LivePlayerViewModel().getDataById(id, new LivePlayerViewModel.ViewInitListener() {
            public void netError() { out[0] = "net error"; }
            public void noPermission(String msg) { out[0] = "no permission: " + msg; }
            public void showOff() { out[0] = "off"; }
            public void onSuccess(LiveBean bean) { out[0] = bean.getTitle() + " " + bean.getView_count(); }
        });
        LiveTestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** The show's view count as the server holds it (read past the app, which would count a view). */
    private static int storedViews() {
        // Takes the first "view_count" number in the response; a missing field or failed request
        // gives -1, which waitFor treats as not yet matching.
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:18080/base/live_events_api/1201").openStream()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"view_count\":(\\d+)")
                    .matcher(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            return m.find() ? Integer.parseInt(m.group(1)) : -1;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    @Test
    public void detailsAnswerByStatusAndCountThePageView() {
        BaseApplication.getInstance().setCurrentActivity(Robolectric.buildActivity(Host.class).setup().get());
        String first = load("1201");
        assertTrue(first, first.startsWith("新品发布会直播 "));
        // The title holds no space, so the count is everything after the first space; for example
        // "新品发布会直播 41" gives 41.
        int views = Integer.parseInt(first.substring(first.indexOf(' ') + 1));
        // The page view posted after the first load shows in the next one (once the server has it).
        LiveTestSupport.waitFor(() -> storedViews() == views + 1);
        assertEquals(views + 1, storedViews());
        assertEquals("新品发布会直播 " + (views + 1), load("1201"));
        assertEquals("no permission: 您没有观看该直播的权限", load("1204"));
        // An unknown id reaches showOff, not netError.
        assertEquals("off", load("9999"));
    }
}
