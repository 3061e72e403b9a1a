/*
 * Opens one wallpaper in a crop view and wires the apply and back buttons to their listeners. The
 * image comes from the "image_url" and "prefixPath" extras: an empty prefix loads the URL as
 * given, otherwise the prefix and URL are joined into one URI. Glide decodes the image into a
 * Bitmap and places it in the crop view when it is ready. Back presses add to the same AdManager
 * counter as the other screens, and the interstitial and banner ads are loaded on create.
 */
package com.torrofen.nicyazz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui.CropWallApplyListener;
import app.ui.CropWallBackListener;
import app.wallpaper.AdManager;
import app.wallpaper.WallpaperStorage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class CropWallActivity extends AppCompatActivity {

    public ImageView backButton, setAsButton;
    public String imageUrl;
    public CropImageView cropView;
    public String prefixPath;

    @Override
    public void onBackPressed() {
        AdManager.adState += 1;
        // Only the press that brings the shared counter to exactly 5 goes to AdManager; every
        // other press closes the screen through the default path.
        if (AdManager.adState == 5) {
            AdManager.showAdThenStartActivity(this, null, 0);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_wall_activity);
        // WallpaperStorage.init receives this activity before any other WallpaperStorage call in
        // this method.
        WallpaperStorage.init(this);
        WallpaperStorage.dpToPx(24f);


        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("image_url");
        // prefixPath must be non-null, since equals is called on it below; an empty string selects
        // the online branch.
        prefixPath = intent.getStringExtra("prefixPath");

        cropView = findViewById(R.id.CropImageView);

        // Starts a load from the raw URL first; the Glide result below replaces it through
        // setImageBitmap once it arrives.
        cropView.setImageUriAsync(Uri.parse(imageUrl));

        if (prefixPath.equals("")) {
            // online url
            Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Runs on the main thread when Glide has decoded the whole image as a Bitmap.
                    cropView.setImageBitmap(resource);
                }

                // Empty on purpose: the crop view keeps its last bitmap when Glide clears the
                // target.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            // local url
            Glide.with(this).asBitmap().load(Uri.parse(prefixPath + imageUrl)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    cropView.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        setAsButton = findViewById(R.id.setAsIV);
        // The apply and back listeners receive this activity, so they can reach cropView and the
        // other public fields.
        setAsButton.setOnClickListener(new CropWallApplyListener(this));

        backButton = findViewById(R.id.backIV);
        backButton.setOnClickListener(new CropWallBackListener(this));

        AdManager.loadInterstitialAd(this);
        AdManager.loadBannerAd(this, findViewById(R.id.banner_container));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 203) {
            CropImageView.CropResult result = data != null ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;

            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
            } else if (resultCode == 204) {
                Exception error = result.getError();
            }
        }
    }
}
