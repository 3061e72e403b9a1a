/*
 * Posted after a delay once the wallpaper has been set, it closes the given progress dialog and
 * then passes the context to WallpaperStorage for the success message.
 */
package app.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;

/** Dismisses the progress dialog and shows the success message. */
public final class DismissProgressRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final Context context;
    public DismissProgressRunnable(ProgressDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
    @Override public void run() {
        dialog.dismiss();
        WallpaperStorage.showSuccessMessage(context);
    }
}
