package com.zendeza.fanli.sxx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher through the agreement and the splash ad to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    @Test
    public void launcherReachesMainScreen() throws Exception {
        new AppStart().start();
    }
}
