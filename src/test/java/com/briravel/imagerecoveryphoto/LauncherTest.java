package com.briravel.imagerecoveryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts each launcher activity as the launcher does and prints its class and the texts its
 * screen shows; this is also the app's start command (see README).
 */
public class LauncherTest extends FreshAppTest {

    @Test
    public void eachHomeScreenOpensFromTheLauncherWithItsScanButtons() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Set<String> started = new HashSet<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            started.add(activity.getClass().getSimpleName());
            System.out.println(activity.getClass().getName() + " shows:\n" + texts(activity.getWindow().getDecorView()));
            int[] scanButtons = activity instanceof MainActivity ? new int[] {R.id.scan_icon, R.id.show_Quickbutton} : new int[] {R.id.scan};
            for (int scanButton : scanButtons) assertTrue(activity.findViewById(scanButton).isShown());
        }
        assertEquals(Set.of("MainActivity", "Main2Activity"), started);
    }
}
