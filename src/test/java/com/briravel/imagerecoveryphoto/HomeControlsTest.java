package com.briravel.imagerecoveryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The other controls of the two home screens, tapped as a user taps them.
 */
public class HomeControlsTest extends FreshAppTest {

    private static final String STORE = "https://play.google.com/store/apps/";
    private static final String APP_LINK = STORE + "details?id=com.briravel.imagerecoveryphoto&hl=en";

    /** Taps an item of the options menu. */
    static Intent choose(Activity home, int item) {
        assertTrue(shadowOf(home).clickMenuItem(item));
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    static void assertOptionsMenuHoldsTheActions(Activity home) {
        Menu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        for (int item : new int[] {R.id.action_settings, R.id.action_more, R.id.action_aboutus, R.id.action_share, R.id.action_info, R.id.action_rateme}) {
            assertTrue(menu.findItem(item).isVisible());
        }
    }

    static void assertShare(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(APP_LINK));
    }

    static void assertInfoDialogClosesOnOk() {
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = info.findViewById(android.R.id.message);
        assertEquals(info.getContext().getString(R.string.info_text), message.getText().toString());
        info.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(info.isShowing());
    }

    @Test
    public void mainActivityInfoShareRateMoreMenuAndBack() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(tap(home, R.id.icon_info));
        assertInfoDialogClosesOnOk();
        assertShare(tap(home, R.id.icon_share));
        assertEquals(APP_LINK, tap(home, R.id.icon_rate).getDataString());
        assertTrue(tap(home, R.id.icon_more).getDataString().startsWith(STORE + "developer?id="));
        assertOptionsMenuHoldsTheActions(home);

        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void main2ActivitySnackbarSwitchesIconsAndOptions() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertEquals(home.getString(R.string.Toast_text), ((TextView) home.findViewById(R.id.snackbar_text)).getText().toString());

        View full = home.findViewById(R.id.ScanButton_layout), quick = home.findViewById(R.id.QuickScanButton_layout);
        for (int toggle : new int[] {R.id.switch2, R.id.switch1}) {
            home.findViewById(toggle).performClick();
            assertTrue(quick.isShown() && !full.isShown());
            home.findViewById(toggle).performClick();
            assertTrue(full.isShown() && !quick.isShown());
        }

        assertTrue(tap(home, R.id.icon_more).getDataString().startsWith(STORE + "developer?id="));
        assertEquals(APP_LINK, tap(home, R.id.icon_rate).getDataString());

        assertOptionsMenuHoldsTheActions(home);
        assertTrue(choose(home, R.id.action_more).getDataString().startsWith(STORE + "developer?id="));
        assertShare(choose(home, R.id.action_share));
        assertEquals(APP_LINK, choose(home, R.id.action_rateme).getDataString());
        assertEquals(Settings.class.getName(), choose(home, R.id.action_settings).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), choose(home, R.id.action_aboutus).getComponent().getClassName());
        assertNull(choose(home, R.id.action_info));
        assertInfoDialogClosesOnOk();
    }
}
