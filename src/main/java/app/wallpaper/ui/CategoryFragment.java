/*
 * Shows wallpaper categories in a two-column staggered grid. onCreateView finds the list and
 * starts LoadCategoriesTask. Its background step reads category names and per-category photo
 * counts from WallpaperStorage into the fragment's fields. Its post-execute step runs on the main
 * thread, gives each category a random height, and wires the layout manager, adapter, spacing
 * decoration and layout listener onto the list.
 */
package app.wallpaper.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrofen.nicyazz.R;

import app.ui.gallery.CategoryAdapter;
import app.ui.gallery.GridSpacingDecoration;
import app.wallpaper.WallpaperStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CategoryFragment extends Fragment {

    public RecyclerView categoryList;
    public List<String> categoryNames;
    public List<Integer> photoCounts;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;

    /**
     * Filled in onPostExecute with one height per category, indexed like categoryNames.
     */
    public int[] itemHeights = null;
    public Random random = new Random();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_category, container, false);

        categoryList = view.findViewById(R.id.categoryList);
        (new LoadCategoriesTask()).execute();

        return view;
    }

    public class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {

        public static final int DEFAULT_VALUE = 0;

        @Override
        public void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Runs off the main thread. Copying into an ArrayList gives a list that can grow,
            // unlike the fixed-size list Arrays.asList returns.
            categoryNames = new ArrayList<>(Arrays.asList(WallpaperStorage.getCategoryNames(getActivity())));
            photoCounts = countPhotos(getActivity());

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            // Sized to the category count, so the adapter can look up a height for every position.
            itemHeights = new int[categoryNames.size()];
            int size = categoryNames.size();
            if (itemHeights == null) {
                itemHeights = new int[size];
            }
            // random item heights for the staggered grid
            for (int i = 0; i < itemHeights.length; i++) {

                // nextInt(320) yields 0 to 319, so each height falls between 320 and 639; a draw
                // of 100, for example, gives 420.
                itemHeights[i] = 320 + random.nextInt(320);
            }

            // Two columns scrolling vertically; the varied heights from the loop above give the
            // staggered look.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            categoryList.setLayoutManager(layoutManager);
            adapter = new CategoryAdapter(categoryNames, photoCounts, getActivity(), itemHeights);
            categoryList.setAdapter(adapter);
            GridSpacingDecoration gridSpacingItemDecoration = new GridSpacingDecoration(1);
            categoryList.addItemDecoration(gridSpacingItemDecoration);
            categoryList.getViewTreeObserver().addOnGlobalLayoutListener(GlobalLayoutListener.sharedInstance);

            super.onPostExecute(result);
        }
    }

    /**
     * Returns photo counts in the order getCategoryNames lists the categories, so entry i pairs
     * with categoryNames entry i when both calls return the same categories. Returns null when
     * there are no category names to read, and an empty list for zero categories.
     */
    private List<Integer> countPhotos(FragmentActivity activity) {

        ArrayList<Integer> counts = new ArrayList<>();
        String[] categories = WallpaperStorage.getCategoryNames(activity);
        if (categories == null)
            return null;

        for (int i = 0; i < categories.length; i++) {
            counts.add(WallpaperStorage.getCategoryPhotos(activity, categories[i]).length);
        }

        return counts;
    }
}
