/*
 * Robolectric tests of the splash activity: it shows a name and a version label, then finishes and
 * starts the scan screen by intent action, and the version text comes from the package's version
 * code or falls back when the package is gone.
 */
package com.nortalor.nash.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class splashScreenTest {

    private static String text(splashScreen activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameAndVersionThenStartsScan() throws Exception {
        splashScreen activity = Robolectric.setupActivity(splashScreen.class);
        assertEquals("Nash BLE", text(activity, R.id.TextViewSplash));
        assertEquals("v1.0.01", text(activity, R.id.TextRev));
        // Polls up to 50 times at 100 ms, about five seconds, stopping early once the activity is
        // finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        // The started screen is identified by its intent action string, not by a component class.
        assertEquals("com.nortalor.nash.ble.DeviceScanActivity",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void versionLabelLeavesCodesFromTenUnpaddedAndFallsBackWithoutPackage() {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityController<splashScreen> controller = Robolectric.buildActivity(splashScreen.class);
        // Set before setup so the label is built from code 10, giving "v1.0.10" with no added
        // leading zero.
        shadowOf(manager).getInternalMutablePackageInfo("com.nortalor.nash.ble").versionCode = 10;
        assertEquals("v1.0.10", text(controller.setup().get(), R.id.TextRev));
        // A fresh controller is needed because the label is only written during setup.
        controller = Robolectric.buildActivity(splashScreen.class);
        // Without package info the label reads "v" followed by the fallback text.
        shadowOf(manager).removePackage("com.nortalor.nash.ble");
        assertEquals("vnot available.", text(controller.setup().get(), R.id.TextRev));
    }
}
