/*
 * Builds the app's launcher activity from the manifest, gives it window focus so its privacy popup
 * appears, taps agree and replays the intent that tap starts into HomeActivity, then switches
 * tabs. After each step show collects the visible texts, prints them and renders the view into a
 * PNG file; walk returns those text lists for StartTest to check.
 */
package com.elneto.PINGALAX;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elneto.PINGALAX.stubs.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): runs the app under Robolectric from the manifest's launcher
 * activity, with both stand-in devices in range, agrees to the privacy popup and opens both tabs of
 * HomeActivity. Each screen's texts are printed and its picture is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        walk();
    }

    /** Returns the texts of each screen, in the order shown. */
    static List<List<String>> walk() throws Exception {
        // Runs before any activity is built, so its setup is in place when the launcher starts.
        StandIn.setUp();
        Context context = RuntimeEnvironment.getApplication();
        // The class name is loaded by reflection, so the run follows whichever activity the
        // manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().windowFocusChanged(true).get();
        List<List<String>> screens = new ArrayList<>();
        // The app-wide latest popup; this chain throws if focusing the launcher showed none.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        screens.add(show("1-privacy", popup));
        popup.findViewById(R.id.btn_agree).performClick();

        // HomeActivity is built from the exact intent the agree tap started, keeping its extras
        // and flags.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Runs posted fragment and navigation work so the screen is complete before it is
        // captured.
        ShadowLooper.idleMainLooper();
        screens.add(show("2-devices", home.getWindow().getDecorView()));
        home.findViewById(R.id.navigation_user).performClick();
        ShadowLooper.idleMainLooper();
        screens.add(show("3-me", home.getWindow().getDecorView()));
        return screens;
    }

    private static List<String> show(String name, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // A popup's content view may never have been laid out here; it is measured 480 px wide
        // with free height so the bitmap gets a real size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the tests run in.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone views are skipped with their whole subtree; the rest are walked depth
        // first, parent before children, so texts come in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
