/*
 * Runs on the main thread after the trending load to swap the loading view for the content. It
 * hides the loader, shows the scroll view, and points the carousel at the fragment's image
 * listener with one page per trending name and a tap handler. It then fills the wall list with a
 * three-column grid of all wallpaper paths.
 */
package app.wallpaper.ui;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.gallery.WallpaperAdapter;

public final class ContentReveal implements Runnable {

    public final TrendingFragment.LoadTrendingTask task;

    @Override
    public final void run() {

        TrendingFragment fragment     = task.fragment;
        fragment.loaderLayout.setVisibility(View.GONE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.carousel.setImageListener(fragment.imageListener);
        fragment.carousel.setPageCount(fragment.trendingNames.size());
        fragment.carousel.setImageClickListener(new ImageClickListener(task));
        // wallpaperPaths holds "category/photo" names, the form WallpaperAdapter appends to its
        // wallpapers asset path.
        fragment.wallAdapter = new WallpaperAdapter(fragment.wallpaperPaths, fragment.getActivity());
        fragment.wallList.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
        fragment.wallList.setItemAnimator(new DefaultItemAnimator());
        fragment.wallList.setAdapter(fragment.wallAdapter);
    }

    public ContentReveal(TrendingFragment.LoadTrendingTask task) {
        this.task = task;
    }
}
