/*
 * Reads the bundled wallpaper assets, checks the storage permission and opens the dialogs that
 * apply a bitmap as wallpaper. Categories are the folder names under assets/wallpapers, and a
 * category's photos are the entries of its folder. density is shared static state: init must run
 * before dpToPx, otherwise dpToPx scales by 1. setWallpaperCompat offers home, lock or both
 * through three listeners sharing one dialog and its two layouts, while setWallpaperLegacy asks a
 * plain yes or no and hands yes to SetWallpaperConfirmListener.
 */
package app.wallpaper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torrofen.nicyazz.R;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/** Wallpaper assets, the storage permission and the set-wallpaper dialogs. */
public final class WallpaperStorage {

    /**
     * Holds only the external storage write permission, ready to pass to lacksPermissions.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static float density = 1f;

    /**
     * Returns true as soon as any listed permission is not granted; an empty array returns false
     * because the loop never runs.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    // the category folders of assets/wallpapers, null when unreadable;
    // some asset managers list the files inside the folders ("city/night.png") instead of the folders
    public static String[] getCategoryNames(Context context) {
        try {
            Set<String> folders = new LinkedHashSet<>();
            for (String entry : context.getAssets().list("wallpapers")) {
                // Keeps the part before the first slash, so "city/night.png" and "city" both give
                // "city"; the LinkedHashSet drops the repeats while keeping the listing order.
                folders.add(entry.split("/")[0]);
            }
            return folders.toArray(new String[0]);
        } catch (IOException e) {
            // Null here, unlike the empty array of getCategoryPhotos, tells callers the asset
            // folder could not be read.
            return null;
        }
    }

    public static String[] getCategoryPhotos(Context context, String category) {
        try {
            return context.getAssets().list("wallpapers/" + category);
        } catch (IOException e) {
            // An unreadable folder yields an empty array, so callers simply see zero photos.
            return new String[0];
        }
    }

    public static void init(Context context) {
        // Stored once so dpToPx needs no Context; at density 2.75, 16 dp becomes Math.round(44.0)
        // = 44 px.
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp at 1.5 gives
        // Math.round(4.5) = 5.
        return Math.round(dp * density);
    }

    public static void showSuccessMessage(Context context) {
        Toast.makeText(context, "Wallpaper Set Successfully...", Toast.LENGTH_SHORT).show();
    }

    // API 24 and later: home screen, lock screen or both
    public static void setWallpaperCompat(Context context, Bitmap bitmap) {
        // Inflated without a parent; the dialog becomes its host through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_wallpaper, null);
        LinearLayout optionsLayout = view.findViewById(R.id.optionsLay);
        LinearLayout progressLayout = view.findViewById(R.id.progressLay);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // All three listeners get the same dialog, options layout, progress layout, context and
        // bitmap, so each can switch the dialog from the options to the progress view.
        view.findViewById(R.id.homeBtn).setOnClickListener(
                new HomeWallpaperClickListener(dialog, optionsLayout, progressLayout, context, bitmap));
        view.findViewById(R.id.lockBtn).setOnClickListener(
                new LockWallpaperClickListener(dialog, optionsLayout, progressLayout, context, bitmap));
        view.findViewById(R.id.bothBtn).setOnClickListener(
                new SimpleWallpaperClickListener(dialog, optionsLayout, progressLayout, context, bitmap));
        dialog.show();
    }

    public static void setWallpaperLegacy(Context context, Bitmap bitmap) {
        // The No button passes a null listener, so a click only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage("Set as wallpaper?")
                .setPositiveButton("Yes", new SetWallpaperConfirmListener(context, bitmap))
                .setNegativeButton("No", null)
                .show();
    }
}
