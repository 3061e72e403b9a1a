/*
 * Opens the pager preview for one category's grid cell. It sends the category's image names, the
 * tapped position and a prefix pointing at that category's asset folder. The tap then counts
 * toward the interstitial counter.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.Intent;

import com.torrofen.nicyazz.PagerPreviewActivity;
import com.safedk.android.utils.Logger;

import app.wallpaper.ScreenHelpers;

import java.util.ArrayList;

public final class WallpaperClickListener implements android.view.View.OnClickListener {
    public final WallpaperGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        Intent intent = new Intent(adapter.context, PagerPreviewActivity.class);
        intent.putStringArrayListExtra("wallpapers", (ArrayList<String>) adapter.items);
        intent.putExtra("position", position);
        intent.putExtra("prefix", "file:///android_asset/wallpapers/" + adapter.category + "/");
        safedkStartActivity(adapter.context, intent);
        ScreenHelpers.countTowardInterstitial(adapter.context);
    }

    public WallpaperClickListener(WallpaperGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Logs the call and starts the activity unless the intent is null; no result is requested
     * here.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
