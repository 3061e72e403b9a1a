/*
 * RecyclerView adapter for the wallpapers of one category. items holds bare file names, and the
 * category is added to form both each thumbnail's asset URI and the prefix the click listener
 * sends. Each cell loads its image with Glide and, on tap, opens the pager preview at that
 * position.
 */
package app.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrofen.nicyazz.R;

import java.util.List;

public class WallpaperGridAdapter extends RecyclerView.Adapter {
    public List<String> items;
    public Context context;
    public String category;

    public WallpaperGridAdapter(List<String> items, String category, Context context) {
        this.items = items;
        this.context = context;
        this.category = category;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat_list, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Uri uri = Uri.parse("file:///android_asset/wallpapers/" + category + "/" + items.get(position));

        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        Glide.with(context).load(uri).into(viewHolder.imageView);
        // A new listener per bind keeps the position correct when the holder is reused.
        viewHolder.imageView.setOnClickListener(new WallpaperClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.catIV);
        }
    }
}
