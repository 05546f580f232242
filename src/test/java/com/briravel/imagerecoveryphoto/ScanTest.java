package com.briravel.imagerecoveryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Full and quick scans from both home screens, run by tapping their buttons, over files made in
 * Robolectric's external storage.
 */
public class ScanTest extends FreshAppTest {

    /** Makes a file of the given size under the storage root. */
    static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** Two hidden folders (one below another folder) with 2.5 KB of pictures, and what must be skipped. */
    static void hiddenAndVisiblePictures() throws IOException {
        file(".thumbnails/a.jpg", 1024);
        file("DCIM/.cache/sub/b.PNG", 1024);
        file("DCIM/.cache/c.webp", 512);
        file(".thumbnails/notes.txt", 4096);
        file("DCIM/visible.jpg", 4096);
    }

    static String clickAndWait(Activity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        return ((TextView) activity.findViewById(R.id.number_text)).getText().toString();
    }

    @Test
    public void fullScanOfMainActivityCountsOnlyPicturesInHiddenFolders() throws IOException {
        hiddenAndVisiblePictures();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Detected images: 3 Picture (2.5 KB)", clickAndWait(activity, R.id.scan_icon));
        assertTrue(activity.findViewById(R.id.show_button).isShown());
    }

    @Test
    public void fullScanOfMain2ActivityCountsOnlyPicturesInHiddenFolders() throws IOException {
        hiddenAndVisiblePictures();
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertEquals("Detected images: 3 Picture (2.5 KB)", clickAndWait(activity, R.id.scan));
        assertTrue(activity.findViewById(R.id.ShowButton_layout).isShown());
    }

    @Test
    public void quickScanOfEitherHomeScreenStopsAt100() throws IOException {
        for (int i = 0; i < 150; i++) file(".thumbnails/" + i + ".jpg", 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Detected images: 100 Picture (1000 B)", clickAndWait(main, R.id.show_Quickbutton));

        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        main2.findViewById(R.id.switch2).performClick();
        assertTrue(main2.findViewById(R.id.Quickscan).isShown());
        assertEquals("Detected images: 100 Picture (1000 B)", clickAndWait(main2, R.id.Quickscan));
    }

    @Test
    public void emptyStorageSaysNoImageFound() throws IOException {
        file("DCIM/visible.jpg", 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No image found!", clickAndWait(main, R.id.scan_icon));
        assertFalse(main.findViewById(R.id.show_button).isShown());

        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertEquals("No image found!", clickAndWait(main2, R.id.scan));
        assertFalse(main2.findViewById(R.id.ShowButton_layout).isShown());
    }
}
