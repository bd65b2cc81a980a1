/*
 * Runs the same walk as StartApp and checks the tab titles on the second and third captured
 * screens.
 */
package com.elneto.PINGALAX;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The start command reaches both tabs of HomeActivity from the launcher. */
    @Test
    public void launcherAgreeOpensHomeTabs() throws Exception {
        List<List<String>> screens = StartApp.walk();
        // Expected titles come from the current locale's resources, so the check does not depend
        // on the language in use.
        assertTrue(screens.get(1).contains(RuntimeEnvironment.getApplication().getString(R.string.title_dev)));
        assertTrue(screens.get(2).contains(RuntimeEnvironment.getApplication().getString(R.string.title_user)));
    }
}
