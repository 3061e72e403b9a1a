/*
 * Builds the trending screen: a carousel of images from the trending asset folder above a grid of
 * every category wallpaper. onCreateView finds the views and starts LoadTrendingTask. The task
 * shows the loader, gathers and shuffles both name lists off the main thread, then posts
 * ContentReveal to show the content two seconds later. ContentReveal and ImageClickListener reach
 * this fragment's fields through the task's fragment field.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrofen.nicyazz.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import app.ui.gallery.WallpaperAdapter;
import app.wallpaper.WallpaperStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TrendingFragment extends Fragment {

    public CarouselView carousel;
    public RecyclerView wallList;
    public List<String> trendingNames;
    public List<String> wallpaperPaths;
    public WallpaperAdapter wallAdapter;
    public ScrollView scrollView;
    public RelativeLayout loaderLayout;

    /**
     * Called by the carousel for each page. position indexes trendingNames, so the page count set
     * in ContentReveal must match that list's size.
     */
    public ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(final int position, ImageView imageView) {

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getActivity()).load(Uri.parse("file:///android_asset/trending/" + trendingNames.get(position))).into(imageView);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.frag_wallpaper, container, false);

        carousel = view.findViewById(R.id.carouselView);
        wallList = view.findViewById(R.id.wallList);
        scrollView = view.findViewById(R.id.scrollView);
        loaderLayout = view.findViewById(R.id.loaderLay);

        (new LoadTrendingTask()).execute();

        return view;
    }

    public class LoadTrendingTask extends AsyncTask<Void, Void, Void> {

        /**
         * Lets the separate ContentReveal and ImageClickListener classes reach the enclosing
         * fragment's fields.
         */
        final TrendingFragment fragment = TrendingFragment.this;

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            // Keeps the content hidden until ContentReveal reverses these two visibilities.
            loaderLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            trendingNames = new ArrayList<>(Arrays.asList(getAssetFiles(getActivity())));
            // Shuffling once here fixes the order that both the carousel and the preview intent
            // use for this load.
            Collections.shuffle(trendingNames);
            wallpaperPaths = getWallpaperPaths(getActivity());
            // The whole list is shuffled, so photos from different categories are mixed in the
            // grid.
            Collections.shuffle(wallpaperPaths);

            return null;
        }
        @Override
        public void onPostExecute(Void result){

            super.onPostExecute(result);

            Handler handler = new Handler();
            // The Handler binds to the looper of the calling thread, which is the main thread
            // here, so ContentReveal runs there after a 2000 ms delay.
            handler.postDelayed(new ContentReveal(this), 2000L);
        }
    }

    private String[] getAssetFiles(Context context) {

        String[] files;
        try {
            files = context.getAssets().list("trending");
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Logs each trending asset name at error level.
                    Log.e("files", files[i]);
                }
            }
        } catch (IOException e) {
            // When the asset list cannot be read, the method returns null instead of an array.
            files = null;
        }

        return files;
    }

    /**
     * Returns a "category/photo" name for every photo in every category, in category order until
     * the caller shuffles them. Returns null when there are no category names.
     */
    private List<String> getWallpaperPaths(FragmentActivity activity) {

        ArrayList<String> paths = new ArrayList<>();
        String[] categories = WallpaperStorage.getCategoryNames(activity);
        if (categories == null)
            return null;

        for (int i = 0; i < categories.length; i++) {
            String[] photos = WallpaperStorage.getCategoryPhotos(activity, categories[i]);
            // prefix each photo with its category folder
            for (int j = 0; j < photos.length; j++) {
                // For example, category "nature" and photo "a.jpg" give "nature/a.jpg".
                photos[j] = categories[i] + "/" + photos[j];
            }
            paths.addAll(Arrays.asList(photos));
        }

        return paths;
    }
}
