/*
 * Builds the home screen: a three-page tab pager for home, categories and downloads, placed inside
 * a sliding drawer. onCreate moves the layout's single root view into a MenuHost together with the
 * inflated drawer menu, then sets up the pager, the tab icons, the drawer items, the night-mode
 * switch and the AppLovin ads. Tab selection and drawer items both go through showAdThenStart,
 * which bumps the shared AdManager counter before each ad attempt. A drawer item that changes the
 * page leaves that attempt to the tab listener, so one tap counts once. Back presses ask for
 * confirmation in a dialog before leaving.
 */
package com.torrofen.nicyazz;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.CompositeTransformation;
import com.yarolegovich.slidingrootnav.transform.ElevationTransformation;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;
import com.yarolegovich.slidingrootnav.transform.ScaleTransformation;

import app.ui.DialogDismissListener;
import app.ui.MainActionListener;
import app.ui.NightModeListener;
import app.wallpaper.AdManager;
import app.wallpaper.AppLovinInitListener;
import app.wallpaper.ScreenHelpers;
import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.DownloadFragment;
import app.wallpaper.ui.TrendingFragment;

import core.MenuHost;
import ui.menu.MenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Menu layout value meaning no resource was set; a builder with neither menuView nor a layout
     * equal to this causes an exception.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * The MenuHost built in onCreate; drawer item clicks close the menu through it.
     */
    public MenuHost drawerLayout;
    public ViewPager viewPager;
    public ImageView drawerIcon;
    public ImageView topImage, bottomImage;
    /**
     * Tab positions 0 to 2 index both icon arrays below and the pager's fragment list, so all
     * three must keep the same length and order.
     */
    public TabLayout tabLayout;
    // unpressed icons:
    public int[] unpressedIcons = {R.drawable.home_unpress, R.drawable.categories_unpress, R.drawable.download_unpress};
    // pressed icons:
    public int[] pressedIcons = {R.drawable.home_press, R.drawable.categories_press, R.drawable.download_press};

    // drawer items:
    public ImageView        homeIcon,
                            categoryIcon,
                            downloadIcon,
                            darkIcon,
                            shareIcon,
                            rateIcon,
                            privacyIcon,
                            moreIcon;
    // night mode switch:
    public SwitchCompat modeSwitch;


    // back press
    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press; leaving happens only through its yes button.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_popup_lay);
        // Transparent window background, so only the popup layout's own shape shows around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LinearLayout alertLayout = dialog.findViewById(R.id.alertLay);
        TextView noButton = dialog.findViewById(R.id.noBtn);
        TextView yesButton = dialog.findViewById(R.id.yesBtn);

        noButton.setOnClickListener(new DialogDismissListener(dialog));
        // Calls the superclass back handling directly, since calling onBackPressed here would open
        // another dialog.
        yesButton.setOnClickListener(view -> {
            dialog.dismiss();
            MainActivity.super.onBackPressed();
        });

        dialog.show();
        // The pop-in animation starts after show(), once the dialog's views are attached, and runs
        // 400 ms.
        AnimatorSet dialogAnim = ScreenHelpers.popInAnimator(alertLayout);
        dialogAnim.setDuration(400);
        dialogAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        dialogAnim.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // drawer initialization:
        SlidingRootNavBuilder drawerNew = new SlidingRootNavBuilder(this);
        drawerNew.isMenuOpened = false; // menu opened
        drawerNew.isContentClickableWhenMenuOpened = false; // content clickable when menu opened
        drawerNew.savedState = savedInstanceState;
        drawerNew.menuLayoutRes = R.layout.menu_left_drawer;
        // Builder has no content view of its own yet, so it takes the activity's root content
        // frame.
        if (drawerNew.contentView == null) {
            drawerNew.contentView = findViewById(android.R.id.content);
        }

        // The drawer can wrap only one root view; any other child count in the content frame
        // aborts startup.
        final int childCount = drawerNew.contentView.getChildCount();
        if (childCount != 1) {
            throw new IllegalStateException(drawerNew.activity.getString(R.string.srn_ex_bad_content_view));
        }

        final ViewGroup contentView = drawerNew.contentView;
        // This single child is the whole screen layout from setContentView; it is detached and put
        // back inside the drawer host.
        final View actionbarContentView = contentView.getChildAt(0);


        // The child must leave its old parent before MenuHost can add it, since a view has only
        // one parent.
        contentView.removeAllViews();
        final MenuHost slidingRootNav = new MenuHost(drawerNew.activity);
        slidingRootNav.setId(R.id.srn_root_layout);
        // With no custom transformations, the open menu scales the content to 65% and raises it by
        // 8 dp.
        if (drawerNew.transformations.isEmpty() == false) {
            slidingRootNav.setRootTransformation(new CompositeTransformation(drawerNew.transformations));
        } else {
            slidingRootNav.setRootTransformation(new CompositeTransformation(Arrays.asList(new RootTransformation[]{
                    new ScaleTransformation(0.65F),
                    new ElevationTransformation(drawerNew.dpToPx(8))})));
        }
        // Drag distance, gravity and listeners come from the builder's defaults, since none are
        // set above.
        slidingRootNav.setMaxDragDistance(drawerNew.dragDistance);
        slidingRootNav.setGravity(drawerNew.gravity);
        slidingRootNav.setRootView(actionbarContentView);
        slidingRootNav.setContentClickableWhenMenuOpened(drawerNew.isContentClickableWhenMenuOpened);
        // Copies the builder's listeners into the host's lists so drag events reach them.
        for (DragListener listener : drawerNew.dragListeners) {
            slidingRootNav.dragListeners.add(listener);
        }
        for (DragStateListener listener : drawerNew.dragStateListeners) {
            slidingRootNav.dragStateListeners.add(listener);
        }

        // menuLayoutRes is set above, so with no custom view the menu layout is inflated into the
        // host without attaching it yet.
        if (drawerNew.menuView != null) {
            // use drawerNew customized view
        } else if (drawerNew.menuLayoutRes != DEFAULT_FLAG) {
            drawerNew.menuView = LayoutInflater.from(drawerNew.activity).inflate(drawerNew.menuLayoutRes, slidingRootNav, false);
        } else {
            throw new IllegalStateException(drawerNew.activity.getString(R.string.srn_ex_no_menu_view));
        }


        final View menuView = drawerNew.menuView;
        final MenuView menu = new MenuView(drawerNew.activity);
        menu.setMenuHost(slidingRootNav);
        // Children are drawn in the order added, so the screen content ends up above the menu and
        // the MenuView.
        slidingRootNav.addView(menuView);
        slidingRootNav.addView(menu);
        slidingRootNav.addView(actionbarContentView);
        contentView.addView(slidingRootNav);

        // Only a fresh start applies the opened-menu flag; with it set to false above, the menu
        // starts closed.
        if (drawerNew.savedState == null) {
            if (drawerNew.isMenuOpened) {
                slidingRootNav.changeMenuVisibility(false, 1);
            }
        }
        // The menu stays draggable and openable; drawerLayout keeps the host for closing it later.
        slidingRootNav.setMenuLocked(false);
        drawerLayout = slidingRootNav;


        // top and bottom images:
        topImage = findViewById(R.id.dTop);
        // Glide loads the two drawer images into their ImageViews.
        Glide.with(this).load(R.drawable.dtop).into(topImage);
        bottomImage = findViewById(R.id.dBtm);
        Glide.with(this).load(R.drawable.dbtm).into(bottomImage);

        // pager diet:
        viewPager = findViewById(R.id.pagerdiet);
        // Fragments and titles are appended in pairs: home, categories, download become pages 0, 1
        // and 2.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        TrendingFragment trendingFragment = new TrendingFragment();
        pagerAdapter.fragments.add(trendingFragment);
        pagerAdapter.pageTitles.add("Home");
        CategoryFragment categoryFragment = new CategoryFragment();
        pagerAdapter.fragments.add(categoryFragment);
        pagerAdapter.pageTitles.add("Categories");
        DownloadFragment downloadFragment = new DownloadFragment();
        pagerAdapter.fragments.add(downloadFragment);
        pagerAdapter.pageTitles.add("Download");
        // adapter set:
        viewPager.setAdapter(pagerAdapter);

        // calling tab diet layout:
        tabLayout = findViewById(R.id.tab_layoutdiet);
        // Creates one tab per adapter page and keeps tab selection and pager position in step in
        // both directions.
        tabLayout.setupWithViewPager(viewPager);


        // creating pressed tab for first initialization:
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Every tab first gets its unpressed icon from createTabView.
            TabLayout.Tab tab =  tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
        // Page 0 is shown first, so tab 0 swaps in a pressed-icon view by hand; the selection
        // listener is not attached yet.
        View customTabsPressed = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        ImageView tabIcon = customTabsPressed.findViewById(R.id.tab);
        tabIcon.setImageResource(pressedIcons[0]);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // The old custom view is cleared before the new one is set on the tab.
        tab.setCustomView(null);
        tab.setCustomView(customTabsPressed);

        // drawer initialization:
        drawerIcon = findViewById(R.id.drawerIV);
        drawerIcon.setOnClickListener(new MainActionListener(this));


        // when tab panel changes:
        {
            // Swaps icon views: the unselected tab gets its unpressed icon back, the selected one
            // gets its pressed icon with a bounce.
            TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab changedTab) {
                    // change tab view to unpress:
                    TabLayout.Tab tab = tabLayout.getTabAt(changedTab.getPosition());
                    tab.setCustomView(null);
                    tab.setCustomView(createTabView(changedTab.getPosition()));
                }

                @Override
                public void onTabSelected(TabLayout.Tab changedTab) {

                    // Tab selection moves the pager; a pager swipe selects the tab in turn, so
                    // both paths end here.
                    viewPager.setCurrentItem(changedTab.getPosition());
                    // change tab view to press:
                    TabLayout.Tab tab = tabLayout.getTabAt(changedTab.getPosition());
                    tab.setCustomView(null);
                    View customTabs = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
                    ImageView tabIcon = customTabs.findViewById(R.id.tab);
                    tabIcon.setImageResource(pressedIcons[changedTab.getPosition()]);
                    AnimatorSet animSet = new AnimatorSet();
                    // Ten keyframes spread over 1000 ms, about 111 ms apart; scale and rotation
                    // run together.
                    ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(tabIcon, "scaleX", 1, .9f, .9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1); // scale 1 -> .9 -> .9 -> 1.1 -> 1.1 -> 1
                    ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(tabIcon, "scaleY", 1, .9f, .9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1); // scale 1 -> .9 -> .9 -> 1.1 -> 1.1 -> 1
                    // rotate 0 -> -3 -> -3 -> 3 -> -3 -> 3 -> -3 -> 3 -> -3 -> 0:
                    ObjectAnimator rotate = ObjectAnimator.ofFloat(tabIcon, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0);
                    animSet.playTogether(scaleAnimX, scaleAnimY, rotate);
                    animSet.setDuration(1000);
                    animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animSet.start();
                    // For page 2 the download fragment is looked up by FragmentPagerAdapter's tag,
                    // "android:switcher:" plus pager id plus position, and reloaded; every
                    // selection then counts toward an ad.
                    tab.setCustomView(customTabs);

                    // logic tab change:
                    if(changedTab.getPosition() == 2)
                        ((DownloadFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:"+viewPager.getId()+":"+changedTab.getPosition())).new LoadDownloadsTask().execute();

                    // showing ad
                    showAdThenStart(null, 0);
                }

                @Override
                public void onTabReselected(TabLayout.Tab changedTab) {

                }
            };
            // Added after tab 0 is selected, so the first pressed icon is not animated and brings
            // no ad attempt.
            tabLayout.addOnTabSelectedListener(tabListener);

            // drawer items:
            homeIcon = findViewById(R.id.d_home);
            categoryIcon = findViewById(R.id.d_category);
            downloadIcon = findViewById(R.id.d_download);
            darkIcon = findViewById(R.id.d_dark);
            shareIcon = findViewById(R.id.d_share);
            rateIcon = findViewById(R.id.d_rate);
            privacyIcon = findViewById(R.id.d_privacy);
            moreIcon = findViewById(R.id.d_more);
            // listeners:
            {
                // One listener class serves all eight drawer items and picks the action by the
                // clicked view's id.
                homeIcon.setOnClickListener(new DrawerItemClickListener());
                categoryIcon.setOnClickListener(new DrawerItemClickListener());
                downloadIcon.setOnClickListener(new DrawerItemClickListener());
                darkIcon.setOnClickListener(new DrawerItemClickListener());
                shareIcon.setOnClickListener(new DrawerItemClickListener());
                rateIcon.setOnClickListener(new DrawerItemClickListener());
                privacyIcon.setOnClickListener(new DrawerItemClickListener());
                moreIcon.setOnClickListener(new DrawerItemClickListener());
            }

            // night mode switch:
            modeSwitch = findViewById(R.id.modeSwitch);
            // The switch shows on only when the stored "night_mode" value is MODE_NIGHT_YES; a
            // missing value reads as MODE_NIGHT_NO.
            if (PreferenceManager.getDefaultSharedPreferences(this).getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO) == AppCompatDelegate.MODE_NIGHT_YES)
                modeSwitch.setChecked(true);
            else
                modeSwitch.setChecked(false);
            // mode listener:
            modeSwitch.setOnCheckedChangeListener(new NightModeListener(this));



            // initializing AppLovin:
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            // The mediation provider is set on the SDK instance before initializeSdk is called.
            AppLovinSdk.initializeSdk(this, new AppLovinInitListener());

            // loading interstitial ad:
            AdManager.loadInterstitialAd(this);
            // banner ad:
            AdManager.loadBannerAd(this, findViewById(R.id.banner_container));

            // Verbose logging is turned on after the ads above have started loading.
            AppLovinSdk.getInstance( this ).getSettings().setVerboseLogging( true );
        }
    }

    /**
     * Builds a fresh unpressed-icon tab view; position must be 0 to 2 to index unpressedIcons.
     */
    public View createTabView(int position){
        View customTabsUnpress = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        ImageView tabIcon = customTabsUnpress.findViewById(R.id.tab);
        tabIcon.setImageResource(unpressedIcons[position]);
        return customTabsUnpress;
    }

    /**
     * Pager adapter over two parallel lists that callers fill in matching order.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * getCount uses only this list, so a title missing for a page makes getPageTitle throw for
         * it.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> pageTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return this.fragments.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return this.pageTitles.get(pos);
        }

    }

    /**
     * Navigation items change the page and fall through to the shared close-and-ad code below the
     * switch; every other item closes the drawer and returns early.
     */
    public class DrawerItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Page before the click; comparing it after the switch shows whether the tab listener
            // already counted this tap.
            int shownPage = viewPager.getCurrentItem();
            switch (view.getId()){
                case R.id.d_home:
                    updateDrawerIcons(); // basically restoring all images to unpressed state
                    homeIcon.setImageResource(R.drawable.d_home_press); // setting selected icon
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.d_category:
                    updateDrawerIcons(); // basically restoring all images to unpressed state
                    categoryIcon.setImageResource(R.drawable.d_categories_press); // setting selected icon
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.d_download:
                    updateDrawerIcons(); // basically restoring all images to unpressed state
                    downloadIcon.setImageResource(R.drawable.d_download_press); // setting selected icon
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.d_dark:
                    // closing drawer:
                    drawerLayout.closeMenu();
                    return;
                case R.id.d_share:
                    // closing drawer:
                    drawerLayout.closeMenu();

                    // Shares a plain-text message with a store link built from this app's package
                    // name.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareSub = "Download this awesome app\n ";
                    shareSub = shareSub + ("https://play.google.com/store/apps/details?id=") + getPackageName() + " \n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                    startActivityWithLog(MainActivity.this, shareIntent);
                    return;
                case R.id.d_rate:
                    // closing drawer:
                    drawerLayout.closeMenu();
                    // market app first, web store page as fallback
                    try {
                        // startActivityWithLog does not catch, so a missing market handler throws
                        // ActivityNotFoundException here and the web link is tried.
                        startActivityWithLog(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        startActivityWithLog(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    return;
                case R.id.d_privacy:
                    // closing drawer:
                    drawerLayout.closeMenu();
                    // The privacy screen is opened through AdManager, which may show an ad first.
                    showAdThenStart(new Intent(MainActivity.this, PrivacyActivity.class), 0);
                    return;
                case R.id.d_more:
                    // closing drawer:
                    drawerLayout.closeMenu();

                    {
                        // Opens the store's developer page with a view intent.
                        Intent moreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789&hl=en"));
                        startActivityWithLog(MainActivity.this, moreIntent);
                    }

                    return;
                // Unknown ids do nothing and skip the ad attempt.
                default:
                    return;
            }

            // closing drawer:
            drawerLayout.closeMenu();

            // showing ad, unless the page change has shown it through the tab listener
            if (viewPager.getCurrentItem() == shownPage)
                showAdThenStart(null, 0);
        }

        /**
         * Writes a fixed debug line through the SafeDK logger, then starts the intent; a null
         * intent is ignored after logging.
         */
        public static void startActivityWithLog(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }
    // all drawer icons as unselected state:
    public void updateDrawerIcons(){
        // Resets only the three navigation icons; the other drawer items never get a pressed
        // state.
        homeIcon.setImageResource(R.drawable.d_home);
        categoryIcon.setImageResource(R.drawable.d_categories);
        downloadIcon.setImageResource(R.drawable.d_download);
    }

    /**
     * Every call bumps the shared counter; whether an ad shows and the intent starts is left to
     * AdManager, with a null intent meaning there is no activity to start.
     */
    public void showAdThenStart (Intent intent, int requestCode) {
        AdManager.adState += 1;
        AdManager.showAdThenStartActivity(MainActivity.this, intent, requestCode);
    }

}
