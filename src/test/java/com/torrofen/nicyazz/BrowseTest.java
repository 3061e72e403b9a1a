package com.torrofen.nicyazz;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.wallpaper.AdManager;
import app.wallpaper.ShareHelper;
import app.wallpaper.ui.CategoryFragment;
import app.wallpaper.ui.DownloadFragment;
import app.wallpaper.ui.TrendingFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    File saved;

    @Before
    public void setUp() {
        AdManager.adState = 1;
        saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved");
        // Saved files go to this cache folder, so the downloads tests decide what exists.
        ShareHelper.directory = saved.getPath();
    }

    static Fragment page(MainActivity activity, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
        // finds the fragment behind a tab.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerdiet + ":" + position);
    }

    static void waitForImages(RecyclerView list, int count, int imageId) {
        // Only the last child's drawable is checked, as the sign that loading has reached the end
        // of the list.
        Wait.until(() -> list.getChildCount() == count
                && ((ImageView) list.getChildAt(count - 1).findViewById(imageId)).getDrawable() != null);
    }

    static void assertPreview(Intent intent, ArrayList<String> paths, int position, String prefix) {
        assertEquals(PagerPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(paths, intent.getStringArrayListExtra("wallpapers"));
        // Defaults to -1 so a missing position fails unless -1 is expected.
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(prefix, intent.getStringExtra("prefix"));
    }

    @Test
    public void homeShowsTrendingCarouselAndEveryWallpaperAndOpensPreviews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrendingFragment home = (TrendingFragment) page(activity, 0);
        // The loader shows until the wallpaper adapter exists, then hides.
        assertEquals(View.VISIBLE, home.loaderLayout.getVisibility());
        Wait.until(() -> home.wallAdapter != null);
        assertEquals(View.GONE, home.loaderLayout.getVisibility());
        assertEquals(3, home.carousel.viewPager.getAdapter().getCount());
        // Compared as sets, so listing order is not asserted.
        assertEquals(new HashSet<>(asList("trend1.png", "trend2.png", "trend3.png")), new HashSet<>(home.trendingNames));
        assertEquals(new HashSet<>(asList("anime/nico.png", "anime/smile.png", "city/night.png", "city/street.png",
                "nature/forest.png", "nature/lake.png", "nature/sun.png")), new HashSet<>(home.wallpaperPaths));
        waitForImages(home.wallList, 7, R.id.wallIV);
        assertEquals(3, ((GridLayoutManager) home.wallList.getLayoutManager()).getSpanCount());

        Wait.until(() -> ((ImageView) home.carousel.viewPager.getChildAt(0)).getDrawable() != null);
        home.carousel.viewPager.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A carousel tap opens the preview at that item over the trending names with the trending
        // asset prefix.
        assertPreview(shadow.getNextStartedActivity(), new ArrayList<>(home.trendingNames), 0, "file:///android_asset/trending/");

        home.wallList.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.wallIV).performClick();
        // A grid tap at position 4 passes the full path list and 4, with the wallpapers prefix;
        // paths keep their folder, e.g. nature/forest.png.
        assertPreview(shadow.getNextStartedActivity(), new ArrayList<>(home.wallpaperPaths), 4, "file:///android_asset/wallpapers/");
    }

    @Test
    @Config(qualifiers = "h2000dp") // all cards of the staggered grid on screen
    public void categoriesShowEachFolderWithItsImageCountAndOpenItsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).select();
        CategoryFragment categories = (CategoryFragment) page(activity, 1);
        waitForImages(categories.categoryList, 3, R.id.categoryIV);

        Map<String, String> counts = new HashMap<>();
        View nature = null;
        // Cards are matched by name because the staggered grid's order is not asserted.
        for (int i = 0; i < 3; i++) {
            View card = categories.categoryList.getChildAt(i);
            String name = ((TextView) card.findViewById(R.id.categoryTxt)).getText().toString();
            counts.put(name, ((TextView) card.findViewById(R.id.catSizeTxt)).getText().toString());
            if (name.equals("nature")) {
                nature = card.findViewById(R.id.categoryIV);
            }
        }
        // Each count is the number of files in that folder: nature holds forest, lake and sun,
        // giving 3 Images.
        assertEquals(Map.of("anime", "2 Images", "city", "2 Images", "nature", "3 Images"), counts);

        nature.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatListActivity.class.getName(), list.getComponent().getClassName());
        // The extra carries the bare folder name.
        assertEquals("nature", list.getStringExtra("folder"));
    }

    @Test
    public void categoryListShowsTheFolderGridOpensPreviewAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatListActivity.class).putExtra("folder", "city");
        CatListActivity activity = Robolectric.buildActivity(CatListActivity.class, intent).setup().get();
        // The title shows the folder name from the intent.
        assertEquals("city", activity.topText.getText().toString());
        assertEquals(View.VISIBLE, activity.loaderLayout.getVisibility());
        waitForImages(activity.wallRecycler, 2, R.id.catIV);
        assertEquals(View.GONE, activity.loaderLayout.getVisibility());
        assertEquals(3, ((GridLayoutManager) activity.wallRecycler.getLayoutManager()).getSpanCount());
        // Entries are bare file names; the folder moves into the preview prefix instead.
        assertEquals(new HashSet<>(asList("night.png", "street.png")), new HashSet<>(activity.catImages));

        activity.wallRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.catIV).performClick();
        assertPreview(shadowOf(activity).getNextStartedActivity(), new ArrayList<>(activity.catImages), 1,
                "file:///android_asset/wallpapers/city/");
        // Opening a preview from the list counted one step, from 1 to 2.
        assertEquals(2, AdManager.adState);

        activity.backButton.performClick();
        // Back finishes the list because no ad is due at 2.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsShowEmptyStatusWithoutSavedFiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(2).select();
        DownloadFragment downloads = (DownloadFragment) page(activity, 2);
        Wait.until(() -> downloads.adapter != null);
        // With nothing saved the empty status shows and the adapter has no items.
        assertEquals(View.VISIBLE, downloads.emptyStatus.getVisibility());
        assertEquals(0, downloads.adapter.getItemCount());
    }

    @Test
    public void downloadsListNewestFirstWithoutTempAndOpenOrShareEach() throws Exception {
        File older = new File(saved, "older.png"), newer = new File(saved, "newer.png");
        assertTrue(new File(saved, "temp").mkdirs());
        // A temp/wallpaper.png sits beside the two downloads, and the list must leave it out.
        assertTrue(older.createNewFile() && newer.createNewFile() && new File(saved, "temp/wallpaper.png").createNewFile());
        // Distinct modification times set the order: newer at 2,000,000 ms sorts ahead of older at
        // 1,000,000 ms.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(2).select();
        DownloadFragment downloads = (DownloadFragment) page(activity, 2);
        Wait.until(() -> downloads.adapter != null && downloads.downloadList.getChildCount() == 2);
        assertEquals(View.GONE, downloads.emptyStatus.getVisibility());
        // Absolute paths, newest first, and only two, so the temp file was excluded.
        assertEquals(asList(newer.getAbsolutePath(), older.getAbsolutePath()), downloads.downloadedPaths);

        View first = downloads.downloadList.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.wallIV).performClick();
        // Downloads open the preview for a result, with an empty prefix, unlike asset previews.
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertPreview(preview.intent, downloads.downloadedPaths, 0, "");

        first.findViewById(R.id.shareIV).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing the first item sends the newer file's Uri.
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void previewOpensAtThePositionAndSwipesThroughThePaths() {
        ArrayList<String> paths = new ArrayList<>(asList("nature/forest.png", "city/night.png", "anime/nico.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerPreviewActivity.class)
                .putStringArrayListExtra("wallpapers", paths).putExtra("position", 1)
                .putExtra("prefix", "file:///android_asset/wallpapers/");
        PagerPreviewActivity activity = Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(3, activity.adapter.getCount());
        // An asset prefix hides both the delete button and its label.
        assertEquals(View.GONE, activity.findViewById(R.id.deleteIV).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.deleteTxt).getVisibility());
        // Waits until all three pages exist and the last has drawn, so the drag starts from loaded
        // pages.
        Wait.until(() -> activity.viewPager.getChildCount() == 3
                && ((ImageView) activity.viewPager.getChildAt(2).findViewById(R.id.imageView)).getDrawable() != null);

        activity.viewPager.beginFakeDrag();
        // Drags left by 60% of the pager width toward the last page, which the pager settles on
        // after the drag ends.
        activity.viewPager.fakeDragBy(-activity.viewPager.getWidth() * 0.6f);
        activity.viewPager.endFakeDrag();
        Wait.until(() -> activity.viewPager.getCurrentItem() == 2);
        assertNotNull(activity.viewPager.getAdapter());
    }
}
