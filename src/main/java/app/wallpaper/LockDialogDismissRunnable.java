/*
 * LockWallpaperClickListener posts this two seconds after setting the lock screen wallpaper, to
 * close its dialog, hide its progress layout and report success through WallpaperStorage.
 */
package app.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Dismisses the dialog, hides the progress layout and shows the success message. */
public final class LockDialogDismissRunnable implements Runnable {
    public final AlertDialog dialog;
    public final LinearLayout layout;
    public final Context context;
    public LockDialogDismissRunnable(AlertDialog dialog, LinearLayout layout, Context context) {
        this.dialog = dialog;
        this.layout = layout;
        this.context = context;
    }
    @Override public void run() {
        dialog.dismiss();
        // The progress layout is hidden here because the click listener made it visible, and
        // nothing else hides it on the success path.
        layout.setVisibility(View.GONE);
        WallpaperStorage.showSuccessMessage(context);
    }
}
