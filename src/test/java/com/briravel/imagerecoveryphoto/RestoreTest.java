package com.briravel.imagerecoveryphoto;

import static com.briravel.imagerecoveryphoto.ScanTest.clickAndWait;
import static com.briravel.imagerecoveryphoto.ScanTest.hiddenAndVisiblePictures;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The list of found pictures, opened from each home screen after a scan, and restoring from it.
 */
public class RestoreTest extends FreshAppTest {

    /** Scans, taps the show button and opens the list that it starts. */
    static ListActivity openList(Activity home, int scanButton, int showButton) {
        clickAndWait(home, scanButton);
        return open(home, showButton, ListActivity.class);
    }

    /** Taps the row of the picture with that path. */
    static void tap(ListActivity list, File picture) {
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i).equals(picture.getAbsolutePath())) rows.performItemClick(null, i, i);
        }
    }

    @Test
    public void listFromMainActivityShowsTheFoundPicturesAndATapRestoresOne() throws IOException {
        hiddenAndVisiblePictures();
        ListActivity list = openList(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.scan_icon, R.id.show_button);
        assertEquals(3, ((ListView) list.findViewById(R.id.list)).getCount());
        assertTrue(((TextView) list.findViewById(R.id.size_text)).getText().toString().startsWith("3 "));

        File picture = new File(Environment.getExternalStorageDirectory(), ".thumbnails/a.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        tap(list, picture);
        File restored = new File(Environment.getExternalStorageDirectory(), "Restored Photos/a.jpg");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(restored.toPath()));
        assertEquals("Restored to " + restored.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listFromMain2ActivityRestoresIntoTheSavedFolderOrSaysItFailed() throws IOException {
        hiddenAndVisiblePictures();
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/kept");
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        SessionManagement session = new SessionManagement(home.get());
        session.setChecked(true);
        session.setPath(saved.getPath());
        home.pause().resume();
        clickAndWait(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.scan_icon);
        ListActivity list = openList(home.get(), R.id.scan, R.id.show_images);
        assertEquals("both scanners found them: one row each", 3, ((ListView) list.findViewById(R.id.list)).getCount());

        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/.cache/c.webp");
        tap(list, picture);
        assertEquals(512, new File(saved, "c.webp").length());

        session.setPath(new File(Environment.getExternalStorageDirectory(), "DCIM/visible.jpg/x").getPath());
        home.pause().resume();
        tap(list, picture);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Restore failed"));
    }
}
