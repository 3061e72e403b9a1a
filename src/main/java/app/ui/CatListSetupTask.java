package app.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torrofen.nicyazz.CatListActivity;

import app.ui.gallery.WallpaperGridAdapter;

public final class CatListSetupTask implements java.lang.Runnable {
    public final CatListActivity.LoadTask host;

    @Override
    public final void run() {
        CatListActivity activity = host.this$0;
        // Hide the loading view and show the wallpaper grid.
        activity.loadingView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.adapter = new WallpaperGridAdapter(activity.wallpapers, activity.category, activity);
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activity.recyclerView.setAdapter(activity.adapter);
    }

    public CatListSetupTask(CatListActivity.LoadTask host) {
        this.host = host;
    }
}
