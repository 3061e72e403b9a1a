package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/** Stand-in for Android-Image-Cropper's CropImageView: shows an image whose crop window is the whole image. */
public class CropImageView extends ImageView {
    public Bitmap bitmap;

    /** The crop result: the cropped image's Uri and the error, if any. */
    public static class CropResult {
        public Uri uri;
        public Exception error;

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Decodes the image off the main thread; a Uri that cannot be opened leaves the view as it is.
    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                final Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded != null) {
                    post(() -> setImageBitmap(decoded));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Copies the whole image; the library crops to the crop window.
     */
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : bitmap.copy(bitmap.getConfig(), true);
    }
}
