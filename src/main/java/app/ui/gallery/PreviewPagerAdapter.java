/*
 * PagerAdapter that inflates one zoomable PhotoView page per path and loads its image with Glide.
 * Each page's source is prefix plus path: with an empty prefix the entry is a file path, and any
 * other prefix is joined and parsed as a URI. The page's root view is returned by instantiateItem,
 * removed by destroyItem and matched by isViewFromObject.
 */
package app.ui.gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torrofen.nicyazz.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {

    public Activity activity;
    /**
     * Same list object the caller holds; PagerDeleteListener removes entries from it.
     */
    public ArrayList<String> paths;

    public String prefix;

    public PreviewPagerAdapter(Activity activity, ArrayList<String> paths, String prefix) {
        this.activity = activity;
        this.paths = paths;
        this.prefix = prefix;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object is the inflated page view itself, which the cast expects to be a
        // RelativeLayout.
        return view == ((RelativeLayout)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(activity).inflate(R.layout.preview_list_item, container, false);
        PhotoView imageView = view.findViewById(R.id.imageView);

        // Without a prefix the paths are plain file paths, otherwise asset URIs.
        if (prefix.equals("")) {
            RequestManager requestManager = Glide.with(activity);
            // prefix is empty in this branch, so path is just the stored entry.
            String path = prefix + paths.get(position);
            requestManager.asDrawable().load(path).into(imageView);
        } else
            Glide.with(activity).load(Uri.parse(prefix + paths.get(position))).into(imageView);

        // ViewPager requires instantiateItem to add the page to the container itself.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout)object);
    }
}
