/*
 * Shows a swipeable pager over the paths passed in the intent and acts on whichever page is
 * current. The intent supplies the path list, a start position defaulting to 0 and a prefix: an
 * empty prefix means the paths are file paths, any other prefix is joined with the path and parsed
 * as a Uri. currentPath and load turn the pager's current item into the image to set, share or
 * crop, so each action follows the page shown at click time. Set and delete both reuse
 * showConfirm, then attach their own yes listener to the returned dialog.
 */
package com.torrofen.nicyazz;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ui.DialogCancelListener;
import app.ui.PagerDeleteListener;
import app.ui.gallery.PreviewPagerAdapter;
import app.wallpaper.AdManager;
import app.wallpaper.LoadImageClickListener;
import app.wallpaper.ScalePageTransformer;
import app.wallpaper.ShareWallpaperTask;

import java.util.ArrayList;

/** Swipes through wallpapers; sets, shares, crops and (for downloaded files) deletes the current one. */
public class PagerPreviewActivity extends AppCompatActivity {

    /**
     * Indexed by the pager's current item in currentPath, so its order must match the adapter's
     * pages.
     */
    public ArrayList<String> paths;
    public ViewPager viewPager;
    public PreviewPagerAdapter adapter;
    // "" for downloaded files, else the asset Uri prefix:
    public String prefix;
    public ImageView backButton, setButton, shareButton, cropButton, deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_preview);
        Intent intent = getIntent();
        paths = intent.getStringArrayListExtra("wallpapers");
        prefix = intent.getStringExtra("prefix");

        viewPager = findViewById(R.id.previewPager);
        adapter = new PreviewPagerAdapter(this, paths, prefix);
        // true asks the pager to draw pages from last to first, as the page transformer requires.
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setAdapter(adapter);
        // Comes after setAdapter because a pager with no adapter, or an empty one, ignores
        // setCurrentItem.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));

        backButton = findViewById(R.id.backIV);
        backButton.setOnClickListener(view -> onBackPressed());

        setButton = findViewById(R.id.setIV);
        setButton.setOnClickListener(view -> {
            // showConfirm has already shown the dialog, so its yes button can be found; the
            // listener gets the path current at this click.
            AlertDialog dialog = showConfirm("Set this image as wallpaper?");
            dialog.findViewById(R.id.yesBtn).setOnClickListener(
                    new LoadImageClickListener(dialog, prefix, this, currentPath()));
        });

        shareButton = findViewById(R.id.shareIV);
        // Loads the current image as a bitmap through load, so asset and file previews both work,
        // and hands the finished bitmap to ShareWallpaperTask.
        shareButton.setOnClickListener(view -> load(Glide.with(this).asBitmap()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                new ShareWallpaperTask(PagerPreviewActivity.this, resource).execute();
            }

            // Left empty because no view holds the bitmap that would need clearing.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        }));

        cropButton = findViewById(R.id.cropIV);
        cropButton.setOnClickListener(view -> {
            Intent cropIntent = new Intent(this, CropWallActivity.class);
            // Path and prefix travel as separate extras, as the crop test checks with an empty
            // prefix.
            cropIntent.putExtra("image_url", currentPath());
            cropIntent.putExtra("prefixPath", prefix);
            startActivity(cropIntent);
        });

        // only downloaded files can be deleted
        deleteButton = findViewById(R.id.deleteIV);
        deleteButton.setVisibility(prefix.equals("") ? View.VISIBLE : View.GONE);
        // The label copies the button's visibility so both show or hide together.
        findViewById(R.id.deleteTxt).setVisibility(deleteButton.getVisibility());
        deleteButton.setOnClickListener(new DeleteClickListener());

        // Both ads load on every creation of this screen; the banner goes into banner_container.
        AdManager.loadInterstitialAd(this);
        AdManager.loadBannerAd(this, findViewById(R.id.banner_container));
    }

    public String currentPath() {
        // Reads the pager's position at call time, so it names the page shown when the action
        // runs.
        return paths.get(viewPager.getCurrentItem());
    }

    // the current image as the builder's model: a file path without prefix, else an asset Uri
    public <T> RequestBuilder<T> load(RequestBuilder<T> builder) {
        return prefix.equals("") ? builder.load(currentPath()) : builder.load(Uri.parse(prefix + currentPath()));
    }

    // a yes / no dialog; "no" dismisses it
    public AlertDialog showConfirm(String message) {
        // Only the no button is wired here, so the caller must set the yes listener on the
        // returned dialog, which is already showing.
        View view = LayoutInflater.from(this).inflate(R.layout.exit_popup_lay, null);
        ((TextView) view.findViewById(R.id.messageTxt)).setText(message);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.noBtn).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
        return dialog;
    }

    // opens the delete confirmation
    public class DeleteClickListener implements View.OnClickListener {
        /**
         * Gives PagerDeleteListener, which receives this listener, a handle on the outer activity.
         */
        public final PagerPreviewActivity activity = PagerPreviewActivity.this;

        @Override
        public void onClick(View view) {
            // Each click builds a fresh confirmation; the delete test answers yes twice to remove
            // two files.
            AlertDialog dialog = showConfirm("Delete this wallpaper?");
            dialog.findViewById(R.id.yesBtn).setOnClickListener(new PagerDeleteListener(this, dialog));
        }
    }
}
