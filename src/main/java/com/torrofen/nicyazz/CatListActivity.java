/*
 * Shows the wallpapers of one category folder in a grid. onCreate reads the folder name from the
 * launch intent, wires the header text and back button, starts LoadCatsTask and loads the
 * interstitial and banner ads. LoadCatsTask shows the loader, fetches the folder's image
 * references off the main thread into catImages in shuffled order, then hands itself to
 * CatListSetupTask two seconds after it finishes. Back presses add to the ad counter that
 * AdManager shares across screens.
 */
package com.torrofen.nicyazz;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CatListBackListener;
import app.ui.CatListSetupTask;
import app.ui.gallery.WallpaperGridAdapter;
import app.wallpaper.AdManager;
import app.wallpaper.WallpaperStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CatListActivity extends AppCompatActivity {

    public RecyclerView wallRecycler;
    public RelativeLayout loaderLayout;
    // the folder name:
    public String folderName;
    public TextView topText;
    public ImageView backButton;
    // image reference list:
    public List<String> catImages;
    // the adapter:
    public WallpaperGridAdapter catAdapter;

    @Override
    public void onBackPressed() {
        // Bumps the shared ad counter; only the press that brings it to exactly 5 is passed to
        // AdManager instead of closing the screen normally.
        AdManager.adState += 1;
        if (AdManager.adState == 5) {
            AdManager.showAdThenStartActivity(this, null, 0);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_list);
        //getting the name:
        folderName = getIntent().getExtras().getString("folder");
        // initializing:
        wallRecycler = findViewById(R.id.wallList);
        loaderLayout = findViewById(R.id.loaderLay);
        topText = findViewById(R.id.topTxt);
        // folderName comes from the "folder" extra; getExtras() is dereferenced directly, so the
        // activity must be started with extras.
        topText.setText(folderName);

        backButton = findViewById(R.id.backIV);
        backButton.setOnClickListener(new CatListBackListener(this));

        //creating an async task to load the image walls of the folder:
        new LoadCatsTask().execute();

        AdManager.loadInterstitialAd(this);
        AdManager.loadBannerAd(this, findViewById(R.id.banner_container));
    }

    public class LoadCatsTask extends AsyncTask<Void, Void, Void>{

        /**
         * Gives CatListSetupTask, which receives this task, a handle on the outer activity.
         */
        public final CatListActivity activity = CatListActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before loading, so the loader covers the grid until setup
            // runs.
            loaderLayout.setVisibility(View.VISIBLE);
            wallRecycler.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Arrays.asList is fixed-size, so the result is copied into an ArrayList; catImages is
            // written here on a background thread and read later on the main thread.
            catImages = new ArrayList<>(Arrays.asList(WallpaperStorage.getCategoryPhotos(CatListActivity.this, folderName)));
            Collections.shuffle(catImages);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so this Handler posts CatListSetupTask to the
            // main looper, 2000 ms later.
            new Handler().postDelayed(new CatListSetupTask(this), 2000);
        }
    }
}
