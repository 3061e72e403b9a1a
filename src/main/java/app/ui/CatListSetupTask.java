/*
 * Runnable held by the cats-loading task that switches the activity from its loading view to the
 * wallpaper grid. It then builds an adapter over the activity's image list and folder name, and
 * installs it with a three-column grid layout.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torrofen.nicyazz.CatListActivity;

import app.ui.gallery.WallpaperGridAdapter;

public final class CatListSetupTask implements java.lang.Runnable {
    public final CatListActivity.LoadCatsTask host;

    @Override
    public final void run() {
        CatListActivity activity = host.activity;
        // Hide the loading view and show the wallpaper grid.
        activity.loaderLayout.setVisibility(View.GONE);
        activity.wallRecycler.setVisibility(View.VISIBLE);
        // The adapter keeps a reference to catImages and reads it at bind time, so that list must
        // be filled before this runs.
        activity.catAdapter = new WallpaperGridAdapter(activity.catImages, activity.folderName, activity);
        activity.wallRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.wallRecycler.setItemAnimator(new DefaultItemAnimator());
        activity.wallRecycler.setAdapter(activity.catAdapter);
    }

    public CatListSetupTask(CatListActivity.LoadCatsTask host) {
        this.host = host;
    }
}
