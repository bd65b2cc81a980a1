/*
 * Builds HomeActivity with a launch extra, checks both the bottom bar's selected item and the
 * fragment actually shown, then presses Back.
 */
package com.elneto.PINGALAX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elneto.PINGALAX.ui.user.UserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The "Fragment" extra opens the Me tab, and Back sends the app to the background. */
    @Test
    public void fragmentExtraSelectsMeAndBackMovesTaskBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("Fragment", "user");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Lets posted navigation work finish before the selection and fragments are read.
        ShadowLooper.idleMainLooper();
        BottomNavigationView navView = home.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_user, navView.getSelectedItemId());
        // The activity's primary navigation fragment hosts the tabs; the primary fragment of its
        // child manager is the tab on screen.
        assertTrue(home.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof UserFragment);

        home.onBackPressed();
        // Checked on the shadow, since moving the task back leaves the activity running rather
        // than finishing it.
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
