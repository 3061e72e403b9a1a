/*
 * RecyclerView adapter for the downloaded wallpapers, where each item is a file path loaded with
 * Glide into a thumbnail. Each cell has two click targets: the image opens the pager preview over
 * the whole list at that position, and the share icon shares that one file. Glide requests and
 * both listeners go through the fragment's activity.
 */
package app.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torrofen.nicyazz.R;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * File paths whose order matches the grid positions; the preview listener passes this same
     * list on.
     */
    public List<String> items;
    public Fragment fragment;

    public DownloadAdapter(List<String> items, Fragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        RequestManager requestManager = Glide.with(fragment.getActivity());
        String path = items.get(position);
        // Use the file path as the request's model.
        requestManager.asDrawable().load(path).into(viewHolder.imageView);
        // FragmentPreviewListener casts items to ArrayList, so the list given to this adapter must
        // be one.
        viewHolder.imageView.setOnClickListener(new FragmentPreviewListener(this,position));
        viewHolder.shareView.setOnClickListener(new FragmentSetListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, shareView;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.wallIV);
            shareView = itemView.findViewById(R.id.shareIV);
        }
    }
}
