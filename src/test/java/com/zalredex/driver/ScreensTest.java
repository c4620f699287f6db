/*
 * Checks which activity the package launches, then boots each of nine activities in Robolectric to
 * confirm the manifest declares it and that it shows its expected layout, identified by the tag on
 * the content view's first child. A second test checks the version constants.
 */
package com.zalredex.driver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VersionInfo;

/** Starts the app in its host: the launcher screen, then each of the nine screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void launcherIsX23AndEveryScreenOpensWithItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The launch intent for the package must resolve to the x23 package's X23Activity.
        assertEquals(com.zalredex.driver.x23.X23Activity.class.getName(),
                pm.getLaunchIntentForPackage("com.zalredex.driver").getComponent().getClassName());
        // Each row pairs an activity class with the tag its layout's root view must carry; several
        // classes share a simple name across packages, so fully qualified names are used.
        Object[][] screens = {
                {com.zalredex.driver.x23.X23Activity.class, "x23_activity_x23"},
                {com.zalredex.driver.x23.Y24Activity.class, "x23_activity_y24"},
                {com.zalredex.driver.x23.Z25Activity.class, "x23_activity_z25"},
                {com.zalredex.driver.y24.Y24Activity.class, "y24_activity_y24"},
                {com.zalredex.driver.y24.Z25Activity.class, "y24_activity_z25"},
                {com.zalredex.driver.y24.Ab26Activity.class, "y24_activity_ab26"},
                {com.zalredex.driver.z25.Z25Activity.class, "z25_activity_z25"},
                {com.zalredex.driver.z25.Ab26Activity.class, "z25_activity_ab26"},
                {com.zalredex.driver.z25.Bb27Activity.class, "z25_activity_bb27"},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) screen[0];
            // Throws NameNotFoundException for an activity the manifest does not declare.
            pm.getActivityInfo(new ComponentName(app, activityClass), 0);
            // setup() drives the activity through create, start and resume, so its content view
            // exists before it is inspected.
            Activity activity = Robolectric.buildActivity(activityClass).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The content frame's first child is the view the activity set as content; its tag
            // must equal the row's string.
            assertEquals(screen[1], content.getChildAt(0).getTag());
        }
    }

    @Test
    public void versionInfoIsReadable() {
        // Joins the three static fields with spaces; the leading zero expected in the last part
        // means buildCode is not printed from a plain int.
        assertEquals("4.70.0.0003 4700 040700",
                VersionInfo.versionName + " " + VersionInfo.versionCode + " " + VersionInfo.buildCode);
    }
}
