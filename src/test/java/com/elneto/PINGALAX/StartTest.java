package com.elneto.PINGALAX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStarts() {
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        splash.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        assertNotNull(splash.findViewById(R.id.splash));
    }
}
