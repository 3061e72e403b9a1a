/*
 * Opens the category list screen for the tapped card by starting CatListActivity with the folder
 * name at this position of the adapter's names, started through
 * PagerClickListener.safedkStartActivity, then counts one step toward the interstitial.
 */
package app.ui.gallery;

import android.content.Intent;

import com.torrofen.nicyazz.CatListActivity;

import app.wallpaper.ScreenHelpers;

public final class CategoryClickListener implements android.view.View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        Intent intent = new Intent(adapter.context, CatListActivity.class);
        intent.putExtra("folder", adapter.names.get(position));
        PagerClickListener.safedkStartActivity(adapter.context, intent);
        ScreenHelpers.countTowardInterstitial(adapter.context);
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
