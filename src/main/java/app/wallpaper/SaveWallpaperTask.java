/*
 * Saves a bitmap as a PNG into ShareHelper's download folder while a non-cancelable loading dialog
 * is shown. AsyncTask runs onPreExecute on the UI thread to build and animate the dialog. It then
 * runs doInBackground on a worker thread to write the file and record the result in saved.
 * Finally, onPostExecute on the UI thread closes the dialog and toasts the outcome.
 */
package app.wallpaper;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.torrofen.nicyazz.R;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveWallpaperTask extends AsyncTask<Void, Void, Void> {

    public final Bitmap bitmap;
    public final Context context;
    public final String path;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, which AsyncTask always runs in that
     * order.
     */
    public AlertDialog loadingDialog;
    /**
     * Written only by doInBackground and read in onPostExecute; it stays false if anything throws
     * before compress returns.
     */
    public boolean saved;

    public SaveWallpaperTask(Context context, Bitmap bitmap, String path) {
        this.context = context;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(loadingView);

        CardView cv = loadingView.findViewById(R.id.alertLay);
        loadingDialog = builder.create();
        // A transparent window background leaves only the layout's card visible instead of the
        // default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        // Non-cancelable, so the dialog stays until onPostExecute dismisses it.
        loadingDialog.setCancelable(false);

        AnimatorSet animatorSet = ScreenHelpers.popInAnimator(cv);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // Keeps only the last path segment as the file name. For "images/set1/a.png",
            // lastIndexOf gives 11, so the name is "a.png". With no slash, -1 + 1 = 0 keeps the
            // whole string.
            String filename = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(ShareHelper.directory);
            if (!file.exists()) {
                // Creates any missing parent folders. A file of the same name already in this
                // folder is overwritten by the stream below.
                file.mkdirs();
            }
            File pictureFile = new File(file, filename);
            // try-with-resources closes the stream even if compress throws; the quality value 100
            // has no effect on lossless PNG.
            try (FileOutputStream out = new FileOutputStream(pictureFile)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception error) {
            error.printStackTrace();
            error.getMessage();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            error.getMessage();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        loadingDialog.dismiss();
        // The toast wording follows saved, which is true only when compress reported success.
        Toast.makeText(context, saved ? "Wallpaper Saved Successfully..." : "Wallpaper not saved", Toast.LENGTH_SHORT).show();
    }
}
