/*
 * Holds the external download folder path used by the save and share tasks. It sends an image file
 * to the system share chooser through a startActivity wrapper that logs each call.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.safedk.android.utils.Logger;

import java.io.File;

public class ShareHelper {

    /**
     * Evaluated once when the class loads: the external storage root, then Download, then a fixed
     * folder name. ShareWallpaperTask adds a temp subfolder under it.
     */
    public static String directory = Environment.getExternalStorageDirectory().toString()
            .concat("/Download/")
            .concat("Nico Yazawa");

    public static void shareImage(String imagePath, Context context) {
        //Share image code
        Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse(String.valueOf(imagePath)));
        File imageFileToShare = new File(imagePath);
        // setDataAndType replaces the Uri given to the constructor with a file Uri of the same
        // path and sets the image type; the same Uri also goes in EXTRA_STREAM.
        shareIntent.setDataAndType(Uri.fromFile(imageFileToShare), "image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
        safedkStartActivity(context, Intent.createChooser(shareIntent, "Share Image using"));
    }

    // Logs the call through SafeDK before starting the activity.
    public static void safedkStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
