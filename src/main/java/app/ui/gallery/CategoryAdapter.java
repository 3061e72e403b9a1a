/*
 * RecyclerView adapter for the category list. Each row shows a random cover image from the
 * category's asset folder, the category name and its image count, at a row height taken from the
 * heights array. names, counts and heights are parallel lists read by the same position, and the
 * item count follows names, so the other two need at least as many entries. Tapping the image
 * hands the position to a CategoryClickListener.
 */
package app.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torrofen.nicyazz.R;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> names;
    public List<Integer> counts;

    public int[] heights;

    public CategoryAdapter(List<String> names, List<Integer> counts, Context context, int[] heights) {
        this.names = names;
        this.counts = counts;
        this.context = context;
        this.heights = heights;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category,parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
        // The height is written into the view's existing layout params; this array is the only
        // source of the rows' differing heights.
        params.height = heights[position];

        RequestManager requestManager = Glide.with(context);
        String name = names.get(position);
        // Pick a random image of the category as its cover; stays null if none is found.
        String coverPath = null;
        try {
            // Lists the file names inside the assets folder wallpapers/<name>.
            String[] files = context.getAssets().list("wallpapers/" + name);
            if (files.length > 0) {
                // A new Random on each bind means the cover can change whenever the row is
                // rebound, e.g. when scrolling back to it; with 5 files the index is 0 to 4.
                coverPath = "wallpapers/" + name + "/" + files[new Random().nextInt(files.length)];
            }
        } catch (IOException ignored) {}
        Uri uri = Uri.parse("file:///android_asset/" + coverPath);

        requestManager.load(uri).into(viewHolder.imageView);

        viewHolder.nameView.setText(names.get(position));
        // Shows, for example, "12 Images"; the number comes from counts, not from the listed asset
        // files.
        viewHolder.countView.setText(String.valueOf(counts.get(position)) + " Images");
        // A new listener per bind keeps the captured position correct when the holder is reused.
        viewHolder.imageView.setOnClickListener(new CategoryClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView, countView;
        public CategoryViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.categoryIV);
            nameView = itemView.findViewById(R.id.categoryTxt);
            countView = itemView.findViewById(R.id.catSizeTxt);
        }
    }
}
