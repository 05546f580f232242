package com.briravel.imagerecoveryphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each test is a fresh app process: no earlier scan or home screen state is kept in the static
 * fields, and a scan's AsyncTask runs at once when it is started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FreshAppTest {

    @Before
    public void freshProcess() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Scanner.folderImage.clear();
        ScannerNew.folderImage.clear();
        MainActivity.RESTORE_DIR = null;
        Main2Activity.RESTORE_DIR = null;
    }

    /** Runs what the main thread has queued: posted clicks, dismissals, a scan's results. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the intent of the activity that it started, if any. */
    static Intent tap(Activity from, int view) {
        from.findViewById(view).performClick();
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the view and starts the screen that it asked for. */
    static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        Intent started = tap(from, view);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The texts shown on the screen, one a line. */
    static String texts(View view) {
        StringBuilder shown = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            shown.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return shown.toString();
    }
}
