/*
 * Drives the user actions end to end under Robolectric with native graphics: downloading from the
 * home grid, setting wallpapers from the preview, the legacy dialog and the crop screen, sharing,
 * and deleting downloads. setUp resets the ad counter to 1 and points ShareHelper.directory at a
 * cache folder named saved, so every test starts with no ad due and its files in a known place.
 * Helpers open a preview for a prefix and paths, copy the night asset in as a download, confirm
 * the set dialog and pick a screen. Which image landed where is told by its top left pixel.
 */
package com.torrofen.nicyazz;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.wallpaper.AdManager;
import app.wallpaper.ShareHelper;
import app.wallpaper.WallpaperStorage;
import app.wallpaper.ui.DownloadFragment;
import app.wallpaper.ui.TrendingFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionsTest {
    /**
     * Top left pixel colours of the forest and night assets.
     */
    static final int FOREST = Color.rgb(40, 160, 60), NIGHT = Color.rgb(150, 50, 180);

    Application app;
    File saved;

    @Before
    public void setUp() {
        // At 1 no interstitial is due, so back presses and previews go through without an ad.
        AdManager.adState = 1;
        app = RuntimeEnvironment.getApplication();
        saved = new File(app.getCacheDir(), "saved");
        // Downloads, the share temp file and the deletions all use this folder.
        ShareHelper.directory = saved.getPath();
    }

    // a downloaded wallpaper: the city/night asset saved as a file
    File download(String name) throws Exception {
        saved.mkdirs();
        File file = new File(saved, name);
        // Copies the night asset byte for byte, so a download reads NIGHT; Files.copy without
        // options fails if the name already exists, so names within a test differ.
        try (InputStream in = app.getAssets().open("wallpapers/city/night.png")) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    PagerPreviewActivity preview(String prefix, String... paths) {
        Intent intent = new Intent(app, PagerPreviewActivity.class).putExtra("prefix", prefix)
                .putStringArrayListExtra("wallpapers", new ArrayList<>(asList(paths)));
        // setup runs create, start, resume and visible, so the buttons are wired when this
        // returns.
        return Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup().get();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static int wallpaperColor(int which) {
        Bitmap bitmap = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
        // 0 when that screen has no wallpaper yet, which matches neither FOREST nor NIGHT since
        // both are opaque.
        return bitmap == null ? 0 : bitmap.getPixel(0, 0);
    }

    // picks a screen in the set-wallpaper dialog; it shows progress, then closes with the success toast
    static void chooseScreen(int buttonId, int which, int color) {
        Dialog options = latestDialog();
        options.findViewById(buttonId).performClick();
        // Progress must show right after the click, and the wallpaper must already be set before
        // the looper moves on.
        assertEquals(View.VISIBLE, options.findViewById(R.id.progressLay).getVisibility());
        assertEquals(color, wallpaperColor(which));
        assertClosesWithSuccessToast(options);
    }

    static void assertClosesWithSuccessToast(Dialog dialog) {
        // The dialog closes only after delayed work, so the main looper is advanced two seconds
        // before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertEquals("Wallpaper Set Successfully...", ShadowToast.getTextOfLatestToast());
    }

    // taps yes on the preview's set confirmation; the loaded image then opens the next dialog
    static void confirmSet(PagerPreviewActivity preview) {
        preview.findViewById(R.id.setIV).performClick();
        Dialog confirm = latestDialog();
        confirm.findViewById(R.id.yesBtn).performClick();
        // The next dialog opens only after the image loads, so the test waits until the latest
        // dialog changes.
        Wait.until(() -> latestDialog() != confirm);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void gridDownloadAsksForPermissionThenSavesThePngOrSaysItFailed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrendingFragment home = (TrendingFragment) BrowseTest.page(activity, 0);
        BrowseTest.waitForImages(home.wallList, 7, R.id.wallIV);
        int position = home.wallpaperPaths.indexOf("nature/forest.png");
        View download = home.wallList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.downloadIV);

        // Without the permission the click only requests it and writes nothing.
        download.performClick();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(saved.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(saved.createNewFile()); // a file where the folder goes: the save fails and says so
        download.performClick();
        Wait.until(() -> "Wallpaper not saved".equals(ShadowToast.getTextOfLatestToast()));
        // With the blocking file gone the next click can create the folder and save forest.png.
        assertTrue(saved.delete());
        download.performClick();
        File png = new File(saved, "forest.png");
        Wait.until(() -> "Wallpaper Saved Successfully...".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog opened by the download must be closed once the success toast has appeared.
        assertFalse(latestDialog().isShowing());
        assertEquals(FOREST, BitmapFactory.decodeFile(png.getPath()).getPixel(0, 0));
    }

    @Test
    public void setFromPreviewAppliesAssetToHomeAndFileToLockScreen() throws Exception {
        // An asset preview sets home to FOREST, then a file preview with an empty prefix sets lock
        // to NIGHT.
        confirmSet(preview("file:///android_asset/wallpapers/", "nature/forest.png"));
        chooseScreen(R.id.homeBtn, FLAG_SYSTEM, FOREST);

        File file = download("mine.png");
        confirmSet(preview("", file.getPath()));
        chooseScreen(R.id.lockBtn, FLAG_LOCK, NIGHT);
        // Home keeps FOREST, so choosing lock left the home screen untouched.
        assertEquals(FOREST, wallpaperColor(FLAG_SYSTEM));
    }

    @Test
    public void legacyConfirmSetsBothScreensWithProgressThenToasts() throws Exception {
        PagerPreviewActivity activity = preview("file:///android_asset/wallpapers/", "nature/forest.png");
        // A bitmap of the downloaded night file, so the result reads NIGHT rather than the forest
        // shown in the preview.
        Bitmap bitmap = BitmapFactory.decodeFile(download("legacy.png").getPath());
        WallpaperStorage.setWallpaperLegacy(activity, bitmap);
        Dialog confirm = latestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the progress dialog replaces the confirmation as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = latestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        // The system wallpaper is already NIGHT while progress still shows; dismissal and toast
        // come later.
        assertEquals(NIGHT, wallpaperColor(FLAG_SYSTEM));
        assertClosesWithSuccessToast(progress);
    }

    @Test
    public void shareFromPreviewWritesTheTempPngAndStartsAChooser() {
        PagerPreviewActivity activity = preview("file:///android_asset/wallpapers/", "nature/forest.png");
        activity.findViewById(R.id.shareIV).performClick();
        // Sharing waits for the image to load, so the chooser is polled for instead of checked at
        // once.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File temp = new File(saved, "temp/wallpaper.png");
        // The chooser wraps the share intent, whose stream is the temp png under saved.
        assertEquals(Uri.fromFile(temp), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(FOREST, BitmapFactory.decodeFile(temp.getPath()).getPixel(0, 0));
    }

    @Test
    public void cropOpensTheImageAndSetsItOnBothScreensThenGoesBack() throws Exception {
        File file = download("mine.png");
        PagerPreviewActivity previewActivity = preview("", file.getPath());
        previewActivity.findViewById(R.id.cropIV).performClick();
        // The crop button starts CropWallActivity with the file path and the empty prefix.
        Intent intent = shadowOf(previewActivity).getNextStartedActivity();
        assertEquals(file.getPath(), intent.getStringExtra("image_url"));
        assertEquals("", intent.getStringExtra("prefixPath"));

        CropWallActivity crop = Robolectric.buildActivity(CropWallActivity.class, intent).setup().get();
        // Setting is only possible once the crop view holds a cropped bitmap, so the test waits
        // for it.
        Wait.until(() -> crop.cropView.getCroppedImage() != null);
        crop.setAsButton.performClick();
        // Both must put the same image on home and lock.
        chooseScreen(R.id.bothBtn, FLAG_SYSTEM, NIGHT);
        assertEquals(NIGHT, wallpaperColor(FLAG_LOCK));

        crop.backButton.performClick();
        // Back counted one step, taking adState from 1 to 2, and the crop screen finishes because
        // no ad was due.
        assertEquals(2, AdManager.adState);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void deleteFromDownloadsPreviewRemovesFilesClosesWhenEmptyAndReloadsDownloads() throws Exception {
        File older = download("older.png"), newer = download("newer.png");
        // Only older gets an old time, so newer sorts first in the downloads list.
        older.setLastModified(1_000_000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getTabAt(2).select();
        DownloadFragment downloads = (DownloadFragment) BrowseTest.page(main, 2);
        Wait.until(() -> downloads.downloadList.getChildCount() == 2);
        // The downloads list starts the preview for a result; the request intent is reused to
        // build the preview here.
        downloads.downloadList.getChildAt(0).findViewById(R.id.wallIV).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;

        PagerPreviewActivity activity = Robolectric.buildActivity(PagerPreviewActivity.class, request).setup().get();
        // The pager opened at position 0, the newer file, so newer goes first and older becomes
        // current next.
        for (File file : asList(newer, older)) {
            activity.findViewById(R.id.deleteIV).performClick();
            latestDialog().findViewById(R.id.yesBtn).performClick();
            assertFalse(file.exists());
        }
        assertEquals(0, activity.adapter.getCount());
        // Emptying the pager sets result code 10 and finishes the preview.
        assertEquals(10, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // Handing result 10 back to the main screen makes the downloads page reload and show its
        // empty status.
        shadowOf(main).receiveResult(request, 10, new Intent());
        Wait.until(() -> downloads.emptyStatus.getVisibility() == View.VISIBLE);
        assertNull(downloads.downloadList.getChildAt(0));
    }
}
