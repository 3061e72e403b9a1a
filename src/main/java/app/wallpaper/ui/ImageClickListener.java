/*
 * Handles taps on trending carousel pages by starting PagerPreviewActivity with the trending
 * names, the tapped position and the trending asset prefix, then calling
 * ScreenHelpers.countTowardInterstitial. It reads the fragment through the load task it was built
 * with.
 */
package app.wallpaper.ui;

import android.content.Intent;

import com.torrofen.nicyazz.PagerPreviewActivity;

import app.ui.gallery.PagerClickListener;
import app.wallpaper.ScreenHelpers;

import java.util.ArrayList;

public final class ImageClickListener implements com.synnapps.carouselview.ImageClickListener {

    public final TrendingFragment.LoadTrendingTask task;

    public ImageClickListener(TrendingFragment.LoadTrendingTask task) {
        this.task = task;
    }

    // opens the preview on the trending images at the tapped carousel page
    @Override
    public final void onClick(int position) {
        TrendingFragment fragment = task.fragment;
        Intent intent = new Intent(fragment.getActivity(), PagerPreviewActivity.class);
        // The cast holds because LoadTrendingTask assigns an ArrayList to trendingNames.
        intent.putStringArrayListExtra("wallpapers", (ArrayList<String>) fragment.trendingNames);
        // position indexes the same shuffled list the carousel draws its pages from, so the extra
        // points at the tapped image.
        intent.putExtra("position", position);
        intent.putExtra("prefix", "file:///android_asset/trending/");
        PagerClickListener.safedkStartActivity(fragment.getActivity(), intent);
        ScreenHelpers.countTowardInterstitial(fragment.getActivity());
    }

}
