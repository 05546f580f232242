package com.briravel.imagerecoveryphoto;

import org.junit.Before;
import org.junit.runner.RunWith;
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
}
