/*
 * Binds a list of asset-relative image names to grid cells, each showing the image and a download
 * icon. onCreateViewHolder inflates the item layout into a WallpaperHolder. onBindViewHolder loads
 * the image with Glide from the wallpapers asset folder, then attaches new click listeners that
 * carry this adapter and the bound position.
 */
package app.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrofen.nicyazz.R;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter {

    public List<String> wallpaperNames;
    public Context context;

    public WallpaperAdapter(List<String> wallpaperNames, Context context){
        this.wallpaperNames = wallpaperNames;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return wallpaperNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns a WallpaperHolder.
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
        Glide.with(context).load(Uri.parse("file:///android_asset/"+"wallpapers"+"/"+wallpaperNames.get(position))).into(wallpaperHolder.wallImage);

        // New listeners are built on every bind, so a recycled cell reports the position it now
        // shows and not the one it held before.
        wallpaperHolder.wallImage.setOnClickListener(new PagerClickListener(this, position));
        wallpaperHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View wallpaperView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        return new WallpaperHolder(wallpaperView);
    }

    public static class WallpaperHolder extends RecyclerView.ViewHolder{

        public ImageView wallImage, downloadButton;

        public WallpaperHolder(@NonNull View itemView) {
            super(itemView);

            wallImage = itemView.findViewById(R.id.wallIV);
            downloadButton = itemView.findViewById(R.id.downloadIV);

            CardView cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
