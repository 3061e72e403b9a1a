/*
 * Robolectric tests that build MainActivity and drive its tab bar, sliding drawer menu, drawer
 * links, night-mode switch and back-press popup, checking pager position, icons, started intents
 * and stored preferences. setUp assigns two static fields before building the activity, so every
 * test starts with a fresh, resumed activity whose saved-image folder lies in the app cache.
 * tearDown resets AppCompat's default night mode, which is process-wide static state that the
 * night-mode test changes. The helpers read the resource id a drawable came from, and click a view
 * and then advance the main looper so that posted work finishes before the asserts.
 */
package com.torrofen.nicyazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.time.Duration;

import app.wallpaper.AdManager;
import app.wallpaper.ShareHelper;
import app.wallpaper.ui.DownloadFragment;
import core.MenuHost;
import ui.menu.MenuView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app;
    MainActivity activity;

    @Before
    public void setUp() {
        // Assigned before buildActivity so that the activity's creation sees this value.
        AdManager.adState = 1;
        app = RuntimeEnvironment.getApplication();
        // Redirects the saved-image folder to "<cacheDir>/saved"; the downloads test creates a
        // file here and expects the downloads page to list it.
        ShareHelper.directory = new File(app.getCacheDir(), "saved").getPath();
        // setup() runs create, start and resume, so the views, tabs and pager adapter exist when
        // each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The default night mode is static across tests, so resetting it keeps the night-mode test
        // from changing how later activities start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Robolectric's shadow reports the resource id the drawable was created from, so icon swaps
     * can be compared directly with R.drawable ids.
     */
    static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    int tabIcon(int position) {
        // Each tab uses a custom view, and its icon is the ImageView with id tab inside it.
        return iconOf(activity.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // One second of looper time lets posted runnables and timed work run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startsWithDrawerTabsAndPages() {
        // The first child of the content root must be the drawer host, so MainActivity wraps its
        // layout in it; the host's child 1 is the menu.
        MenuHost host = (MenuHost) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(host, activity.drawerLayout);
        assertTrue(host.getChildAt(1) instanceof MenuView);
        assertNotNull(host.findViewById(R.id.d_home));
        assertEquals(3, activity.tabLayout.getTabCount());
        // Only tab 0 starts selected, so only it shows a pressed icon.
        assertEquals(R.drawable.home_press, tabIcon(0));
        assertEquals(R.drawable.categories_unpress, tabIcon(1));
        assertEquals(3, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void tabsMoveThePagerSwapIconsAndReloadDownloads() throws Exception {
        // Selecting a tab must move the pager and swap icons: the new tab gets its press icon and
        // the old one its unpress icon.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.categories_press, tabIcon(1));
        assertEquals(R.drawable.home_unpress, tabIcon(0));

        // The tag follows the pager fragment format "android:switcher:<pager id>:<position>", so
        // position 2 is the downloads page; the test relies on it already existing while page 1 is
        // shown.
        DownloadFragment downloads = (DownloadFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerdiet + ":2");
        // The adapter is set by background work, so Wait polls instead of idling once.
        Wait.until(() -> downloads.adapter != null);
        assertEquals(0, downloads.adapter.getItemCount());
        // The file is created only after the first, empty load, so the single item later proves
        // the list reloads when its tab is selected.
        new File(ShareHelper.directory).mkdirs();
        File saved = new File(ShareHelper.directory, "saved.png");
        assertTrue(saved.createNewFile());

        activity.tabLayout.getTabAt(2).select();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.download_press, tabIcon(2));
        // One file gives one item, which holds that file's absolute path.
        Wait.until(() -> downloads.adapter.getItemCount() == 1);
        assertEquals(saved.getAbsolutePath(), downloads.adapter.items.get(0));
    }

    @Test
    public void menuIconOpensDrawerAndItemsSwitchPagesAndCloseIt() {
        MenuHost host = activity.drawerLayout;
        View root = host.rootView;
        // While the drawer is closed the host intercepts touches; opening the drawer clears this
        // flag and closing it sets it again.
        assertTrue(host.interceptTouches);

        click(R.id.drawerIV);
        // A fully opened drawer shifts the root by the host's maximum drag distance and scales it
        // to 0.65.
        assertEquals(host.maxDragDistance, root.getTranslationX(), 0.01f);
        assertEquals(0.65f, root.getScaleX(), 0.01f);
        assertFalse(host.interceptTouches);
        // While the drawer is open, the menu view returns false even for a null event.
        assertFalse(((MenuView) host.getChildAt(1)).onTouchEvent(null));

        // A drawer item moves the pager, marks its own drawer icon pressed and home unpressed,
        // then closes the drawer back to no shift and scale 1.
        click(R.id.d_category);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.d_categories_press, iconOf(activity.categoryIcon));
        assertEquals(R.drawable.d_home, iconOf(activity.homeIcon));
        assertEquals(0, root.getTranslationX(), 0.01f);
        assertEquals(1f, root.getScaleX(), 0.01f);
        assertTrue(host.interceptTouches);

        // The drawer is reopened before each item because choosing an item closes it.
        click(R.id.drawerIV);
        click(R.id.d_download);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.d_download_press, iconOf(activity.downloadIcon));

        click(R.id.drawerIV);
        click(R.id.d_home);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.d_home_press, iconOf(activity.homeIcon));

        click(R.id.drawerIV);
        // Toggling dark mode from the drawer also ends with the drawer closed.
        click(R.id.d_dark);
        assertTrue(host.interceptTouches);
    }

    @Test
    public void tapOnTheContentClosesTheOpenDrawer() {
        MenuHost host = activity.drawerLayout;
        click(R.id.drawerIV);
        // Aims at the root view's position plus half its unscaled size, a point on the content
        // while the menu is open.
        float x = host.rootView.getX() + host.rootView.getWidth() / 2f;
        float y = host.rootView.getY() + host.rootView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap, which must close the drawer
        // and restore the root's position.
        host.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(host.interceptTouches);
        assertEquals(0, host.rootView.getTranslationX(), 0.01f);
    }

    @Test
    public void drawerShareRatePrivacyAndMoreStartTheirPages() {
        click(R.id.drawerIV);
        click(R.id.d_share);
        // Robolectric records started activities instead of launching them, and each
        // getNextStartedActivity call takes the next recorded one in order.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.torrofen.nicyazz"));
        // Sharing also leaves the drawer closed.
        assertTrue(activity.drawerLayout.interceptTouches);

        click(R.id.d_rate);
        // By default Robolectric does not check whether an intent resolves, so rate starts the
        // market-scheme intent.
        assertEquals(Uri.parse("market://details?id=com.torrofen.nicyazz"),
                shadowOf(activity).getNextStartedActivity().getData());

        click(R.id.d_privacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Builds PrivacyActivity from the recorded intent to check that its policy text loads.
        PrivacyActivity privacyActivity = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertTrue(((TextView) privacyActivity.findViewById(R.id.privacyTxt)).getText().toString()
                .startsWith("Privacy Policy"));

        click(R.id.d_more);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/dev?id="));
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutMarketApp() {
        // With this check on, starting an intent that no activity resolves fails; only the web
        // intent is given a resolver, so the market intent fails and rate must fall back to the
        // web page.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.torrofen.nicyazz");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

        click(R.id.d_rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    // Activities of earlier tests are never destroyed, and AppCompat would recreate them too on a new night mode.
    @Test
    public void nightModeSwitchStoresTheModeAndANewStartShowsIt() throws Exception {
        // sActivityDelegates is private and static, so it is reached by reflection; emptying it
        // leaves setDefaultNightMode no activity to recreate.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();

        // Checking the switch sets night mode to yes and stores 2 under night_mode; unchecking it
        // sets no and stores 1, the same value the read uses as its default.
        activity.modeSwitch.setChecked(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("night_mode", 1));
        // A fresh activity must read the stored mode to set the switch.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.modeSwitch.isChecked());

        again.modeSwitch.setChecked(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("night_mode", 1));
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().modeSwitch.isChecked());
    }

    @Test
    public void backShowsExitPopupWhoseNoStaysAndYesLeaves() {
        // Back does not finish at once but shows a popup: No dismisses it and keeps the activity,
        // and Yes dismisses it and finishes.
        activity.onBackPressed();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.noBtn).performClick();
        assertFalse(popup.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The latest dialog is read again because the second back press may show a different
        // instance.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.yesBtn).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }
}
