package com.briravel.imagerecoveryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings with the restore-folder chooser, and the About screen, opened from the home screens.
 */
public class SettingsTest extends FreshAppTest {

    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void folders() {
        new File(root, "DCIM/Camera").mkdirs();
        new File(root, "Pictures").mkdirs();
    }

    /** Opens the chooser from the Settings screen. */
    static CustomDialogClass openChooser(Settings settings) {
        settings.findViewById(R.id.choose_folder).performClick();
        return (CustomDialogClass) ShadowDialog.getLatestDialog();
    }

    static List<String> folders(CustomDialogClass chooser) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chooser.listView1.getCount(); i++) names.add((String) chooser.listView1.getItemAtPosition(i));
        names.sort(null);
        return names;
    }

    static void enter(CustomDialogClass chooser, String folder) {
        chooser.listView1.performItemClick(null, folders(chooser).indexOf(folder), 0);
    }

    /** Taps "add" and answers Ok. */
    static void addSample(CustomDialogClass chooser) {
        chooser.add.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void chooserBrowsesAndConfirmSavesTheFolderThatTheHomeScreenThenUses() {
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        Settings settings = open(home.get(), R.id.icon_setting, Settings.class);
        TextView shown = settings.findViewById(R.id.folder_text);
        assertEquals("Restore folder: " + root + "/Restored Photos/", shown.getText().toString());

        CustomDialogClass chooser = openChooser(settings);
        assertEquals(List.of("DCIM", "Pictures"), folders(chooser));
        enter(chooser, "DCIM");
        assertEquals(List.of("Camera"), folders(chooser));
        chooser.back.performClick();
        assertEquals(root.getPath(), chooser.storage_txt.getText().toString());
        assertEquals(List.of("DCIM", "Pictures"), folders(chooser));
        enter(chooser, "DCIM");
        enter(chooser, "Camera");
        chooser.back.performClick();
        assertEquals(List.of("Camera"), folders(chooser));
        chooser.yes.performClick();
        idle();

        assertFalse(chooser.isShowing());
        File saved = new File(root, "DCIM");
        assertEquals("Restore folder: " + root + "/DCIM/", shown.getText().toString());
        home.pause().resume();
        assertEquals(saved, new File(Main2Activity.RESTORE_DIR));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(saved, new File(MainActivity.RESTORE_DIR));
    }

    @Test
    public void addCreatesSampleOnceAndCancelSavesNothing() {
        Settings settings = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.icon_setting, Settings.class);
        CustomDialogClass chooser = openChooser(settings);
        addSample(chooser);
        assertTrue(new File(root, "sample").isDirectory());
        assertEquals(List.of("DCIM", "Pictures", "sample"), folders(chooser));
        addSample(chooser);
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());

        enter(chooser, "Pictures");
        chooser.no.performClick();
        idle();
        assertFalse(chooser.isShowing());
        assertFalse(new SessionManagement(settings).isChecked());
        assertEquals("Restore folder: " + root + "/Restored Photos/", ((TextView) settings.findViewById(R.id.folder_text)).getText().toString());
    }

    @Test
    public void settingsAndAboutOpenFromBothHomeScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        open(main2, R.id.icon_setting, Settings.class);
        for (Activity home : new Activity[] {main, main2}) {
            AboutActivity about = open(home, R.id.icon_about, AboutActivity.class);
            assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.app_name)));
        }
    }
}
