/*
 * Robolectric tests of the splash privacy popup, the Me tab and its pages, the language switch and
 * the string resources. Helpers drive activities the way the app does: the popup is made to appear
 * by giving the splash window focus, and each next screen is built from the intent the previous
 * one started, after checking its class. Assertions go through Robolectric shadows for started
 * intents, popups, toasts and WebView loads.
 */
package com.elneto.PINGALAX;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.elneto.PINGALAX.activities.PrivacyActivity;
import com.elneto.PINGALAX.activities.ServiceActivity;
import com.elneto.PINGALAX.activities.UserAboutActivity;
import com.elneto.PINGALAX.activities.UserLanguageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    /**
     * Common prefix of the service and privacy page addresses that the activities and popup links
     * are expected to open.
     */
    private static final String PAGES = "https://static.example/admin/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Focus is what makes the splash show its popup; the result is the app-wide latest popup,
     * which may still be an earlier activity's if this one showed none.
     */
    private PopupWindow splashPopup(splash_screen splash) {
        splash.onWindowFocusChanged(true);
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * Takes the next started intent off the shadow's queue, checks its target class and builds
     * that activity from the same intent.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ActivityController<HomeActivity> homeOnMeTab() {
        // Built without the Fragment extra, so the Me tab is reached by tapping its bottom bar
        // item.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.navigation_user).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void privacyLinksCoverTheirWordsAndOpenTheirPagesInBothLanguages() {
        String[][] cases = {{"zh-rCN", "《服务协议》", "《隐私政策》"}, {"en", "Terms", "Policy"}};
        String[] pages = {"service.html", "privacy.html"};
        for (String[] words : cases) {
            // Qualifiers change the resource configuration for activities built afterwards, so
            // each pass runs the popup in that language.
            RuntimeEnvironment.setQualifiers(words[0]);
            splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
            TextView link = splashPopup(splash).getContentView().findViewById(R.id.link_item);
            Spanned text = (Spanned) link.getText();
            ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
            // Exactly two links are expected; the first must open service.html and the second
            // privacy.html.
            assertEquals(2, spans.length);
            for (int i = 0; i < 2; i++) {
                CharSequence word = text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i]));
                // Trimmed, so spaces the span covers around the word do not matter.
                assertEquals(words[i + 1], word.toString().trim());
                spans[i].onClick(link);
                Intent browse = shadowOf(splash).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, browse.getAction());
                assertEquals(PAGES + pages[i], browse.getDataString());
            }
        }
    }

    @Test
    public void agreeIsRememberedAndALaterLaunchOpensHomeAfterThreeSecondsWithoutThePopup() {
        splash_screen first = Robolectric.buildActivity(splash_screen.class).setup().get();
        PopupWindow popup = splashPopup(first);
        popup.getContentView().findViewById(R.id.btn_agree).performClick();
        // Agreeing stores isAgreed as true in the my_preferences file.
        assertTrue(app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getBoolean("isAgreed", false));
        assertFalse(popup.isShowing());
        // Takes the intent the agree tap started off the queue before the second launch is
        // checked.
        shadowOf(first).getNextStartedActivity();

        splash_screen later = Robolectric.buildActivity(splash_screen.class).setup().get();
        // The same popup object as before means the second launch showed no new one.
        assertSame(popup, splashPopup(later));
        // The Home start is due at exactly 3000 ms: nothing at 2999 ms, then one more millisecond
        // releases it.
        ShadowLooper.idleMainLooper(2999, MILLISECONDS);
        assertNull(shadowOf(later).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        Intent home = shadowOf(later).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Flags must equal this pair exactly; together they clear the existing task, so Back
        // cannot return to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void meTabLinksToAboutAndLanguage() {
        HomeActivity home = homeOnMeTab().get();
        home.findViewById(R.id.toAbout).performClick();
        next(home, UserAboutActivity.class);
        home.findViewById(R.id.toLanguage).performClick();
        next(home, UserLanguageActivity.class);
    }

    @Test
    public void aboutOpensWebsiteCopiesWeChatIdAndShowsBothPages() {
        UserAboutActivity about = Robolectric.buildActivity(UserAboutActivity.class).setup().get();
        about.findViewById(R.id.to_PINGALAX).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.brand.example", site.getDataString());

        about.findViewById(R.id.wx_dialog_show).performClick();
        // The tap must show a popup whose content root has the wx_popup ID, copy a fixed text to
        // the clipboard, and show the custom toast with toast_copy in its toast_text view.
        assertEquals(R.id.wx_popup, shadowOf(app).getLatestPopupWindow().getContentView().getId());
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("示例品牌", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.toast_copy), R.id.toast_text));

        about.findViewById(R.id.service_con).performClick();
        Activity page = next(about, ServiceActivity.class);
        // Each page is checked by the URL its WebView loaded last and by its back arrow finishing
        // it.
        assertEquals(PAGES + "service.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.nav_back).performClick();
        assertTrue(page.isFinishing());
        about.findViewById(R.id.privacy_con).performClick();
        page = next(about, PrivacyActivity.class);
        assertEquals(PAGES + "privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.nav_back).performClick();
        assertTrue(page.isFinishing());

        about.findViewById(R.id.nav_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void languageSwitchShowsTheOtherLanguageOnTheRunningScreens() {
        // One home controller serves both passes, Chinese first and then English, so the second
        // pass also checks switching back.
        ActivityController<HomeActivity> home = homeOnMeTab();
        // {row, check mark, other check mark, language code the app stores, Me tab title, its Language row}
        Object[][] cases = {{R.id.change_to_zh, R.id.zh_sel, R.id.en_sel, "zh", "我的", "语言"},
                {R.id.change_to_en, R.id.en_sel, R.id.zh_sel, "en", "Me", "Language"}};
        for (Object[] c : cases) {
            home.get().findViewById(R.id.toLanguage).performClick();
            UserLanguageActivity language = next(home.get(), UserLanguageActivity.class);
            // Choosing a language must close the picker and store the code as the first
            // application locale.
            language.findViewById((Integer) c[0]).performClick();
            assertTrue(language.isFinishing());
            assertEquals(c[3], AppCompatDelegate.getApplicationLocales().get(0).getLanguage());
            // On a phone set to English the system now applies the app's locales before the phone's
            // own, and AppCompat's activities are recreated.
            Configuration phone = new Configuration(app.getResources().getConfiguration());
            // Built on the current configuration with the app locales ahead of en-US, for example
            // zh then en-US on the first pass.
            phone.setLocales(LocaleList.forLanguageTags(AppCompatDelegate.getApplicationLocales().toLanguageTags() + ",en-US"));
            // configurationChange recreates the activity, so home.get() below returns the new
            // instance, not the one tapped earlier.
            home.configurationChange(phone);
            assertEquals(c[4], app.getString(R.string.title_user));
            BottomNavigationView nav = home.get().findViewById(R.id.nav_view);
            assertEquals(c[4], nav.getMenu().findItem(R.id.navigation_user).getTitle().toString());
            ViewGroup row = home.get().findViewById(R.id.toLanguage);
            // The Language row's first child holds its label.
            assertEquals(c[5], ((TextView) row.getChildAt(0)).getText().toString());
            // A fresh picker must show the check mark for the stored language and hide the other
            // one.
            UserLanguageActivity again = Robolectric.buildActivity(UserLanguageActivity.class).setup().get();
            assertEquals(View.VISIBLE, again.findViewById((Integer) c[1]).getVisibility());
            assertEquals(View.GONE, again.findViewById((Integer) c[2]).getVisibility());
            again.findViewById(R.id.nav_back).performClick();
            assertTrue(again.isFinishing());
        }
    }

    @Test
    public void everyStringExistsInBothLanguagesAndLayoutsTakeTheirTextsFromThem() throws Exception {
        // Same names in values and values-en, so no English screen falls back to a default-folder
        // string.
        assertEquals(stringNames("values"), stringNames("values-en"));
        for (File layout : new File("src/main/res/layout").listFiles()) {
            String xml = new String(Files.readAllBytes(layout.toPath()), "UTF-8");
            // Flags a literal text or hint: android:text="Hello" matches, android:text="@string/x"
            // does not, and an empty android:text="" does not either, since one non-@ character is
            // needed.
            assertFalse(layout.getName(), Pattern.compile("android:(text|hint)=\"[^@]").matcher(xml).find());
        }
    }

    private static Set<String> stringNames(String folder) throws Exception {
        Set<String> names = new TreeSet<>();
        for (File file : new File("src/main/res/" + folder).listFiles()) {
            // Matches only <string name="..." entries; <string-array> and <plurals> entries are
            // not counted.
            Matcher m = Pattern.compile("<string name=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            while (m.find()) {
                names.add(m.group(1));
            }
        }
        return names;
    }
}
