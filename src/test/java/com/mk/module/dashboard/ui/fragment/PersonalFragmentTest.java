/*
 * Checks the personal card page for two stub sellers: the profile fields, the tag count, the entry
 * grid that depends on level, the tip shown on first run and the settings entry. Each test signs
 * in, opens the page by its native route and waits for the seller's name, which shows the server's
 * profile has been bound. The tip is found among all shown dialogs by its OK button. Its dismissal
 * is stored in shared preferences, so the second open in the first test must show no tip;
 * ShadowDialog.reset in between keeps the first tip from being found again.
 */
package com.mk.module.dashboard.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The personal card page: the seller's e-card, the grid by level, the first-run tip. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void cardShowsTheSellersECardAndTheGridOfItsLevel() {
        CardTestSupport.signIn("100000000001", "mk123456");
        Host host = CardTestSupport.open("mk:///Native?module=persion");
        // text gives null until the view exists, so calling equals on the literal is safe while
        // the page is still inflating.
        LiveTestSupport.waitFor(() -> "王丽".equals(text(host, R.id.tv_name)));

        assertEquals("王丽", text(host, R.id.tv_name));
        assertEquals("所在地：广东省广州市天河区", text(host, R.id.tv_personal_address));
        assertEquals("138-0000-0001", text(host, R.id.tv_phone));
        assertEquals("35级 资深美容顾问", text(host, R.id.tv_professional_info));
        assertEquals("100000000001", text(host, R.id.tv_number_info));
        // The flow layout holds one child view per tag: two for this seller.
        assertEquals(2, ((FlowLayout) host.findViewById(R.id.tag_content)).getChildCount());
        // level 35: the bank card entry (15 and up), no studio (60 and up), then the two fixed ones
        GridView grid = host.findViewById(R.id.grid_tab);
        assertEquals(3, grid.getAdapter().getCount());
        // The bank card entry comes first, ahead of the fixed entries.
        assertEquals("我的银行卡", grid.getAdapter().getItem(0));

        // the first-run tip shows once; OK remembers it
        Dialog tip = tip();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_ok).performClick();
        // OK stores personal_show as true in the personal_tip preferences; the false default makes
        // a missing key fail here.
        assertTrue(host.getSharedPreferences("personal_tip", Context.MODE_PRIVATE).getBoolean("personal_show", false));
        // Reset drops the record of shown dialogs, so tip() below can only find a dialog shown by
        // the second open.
        ShadowDialog.reset();
        Host again = CardTestSupport.open("mk:///Native?module=persion");
        // Null means the second open showed no dialog with an OK button, because the stored flag
        // holds the tip back.
        assertEquals(null, tip());

        // the account settings entry opens the settings page over the card
        GridView entries = again.findViewById(R.id.grid_tab);
        // The second page's grid fills only after its profile loads, so the wait covers both a
        // missing adapter and a partial count.
        LiveTestSupport.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 3);
        // getView builds a fresh view for position 1, the entry after the bank card, and
        // performClick runs that view's own listener.
        entries.getAdapter().getView(1, null, entries).performClick();
        LiveTestSupport.waitFor(() -> again.findViewById(R.id.switch_push_setting) != null);
        // The switch appearing shows the settings view is built; the fragment check confirms it
        // belongs to an AccountSettingsFragment.
        assertTrue(again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccountSettingsFragment));
    }

    @Test
    public void belowLevel15TheGridHoldsOnlyTheFixedEntries() {
        CardTestSupport.signIn("100000000002", "beauty2024");
        Host host = CardTestSupport.open("mk:///Native?module=persion");
        LiveTestSupport.waitFor(() -> "李娜".equals(text(host, R.id.tv_name)));
        GridView grid = host.findViewById(R.id.grid_tab);
        // This seller is below level 15, so only the two fixed entries are left.
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is compared with the string resource, so the check follows whatever text that
        // resource holds.
        assertEquals(host.getString(R.string.account_settings), grid.getAdapter().getItem(0));
    }

    /**
     * Scans every dialog shown since the last reset and returns the first one with an OK button,
     * or null when there is none.
     */
    private static Dialog tip() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_ok) != null) return dialog;
        }
        return null;
    }

    /**
     * Returns null when the view is absent, so waits can poll before the page is inflated.
     */
    private static String text(Host host, int id) {
        TextView view = host.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
