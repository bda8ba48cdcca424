/*
 * Opens the launcher activity without the Driver rule, so no server runs, and checks the version
 * label it shows.
 */
package com.zalleren.www.ajav20190703;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherOpensWithItsVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ver. 1.9", ((TextView) activity.findViewById(R.id.app_ver)).getText().toString());
    }
}
