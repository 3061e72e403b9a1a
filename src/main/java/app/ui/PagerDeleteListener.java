/*
 * Confirm handler for the preview's delete dialog. It closes the dialog, deletes the file on the
 * current page and removes its path from the activity's list. It then rebuilds the pager adapter
 * and sets result code 10. When no path is left, the activity finishes.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;

import com.torrofen.nicyazz.PagerPreviewActivity;

import app.ui.gallery.PreviewPagerAdapter;

import java.io.File;

public final class PagerDeleteListener implements android.view.View.OnClickListener {
    public final PagerPreviewActivity.DeleteClickListener deleteClickListener;
    public final Dialog dialog;

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
        PagerPreviewActivity activity = deleteClickListener.activity;
        File file = new File(activity.paths.get(activity.viewPager.getCurrentItem()));
        // If the file no longer exists, only the dialog closes; the path stays in the list and the
        // pager is untouched.
        if (file.exists()) {
            file.delete();
            // Keeps the current index so the pager returns to the same slot. For example, deleting
            // index 1 of three paths leaves two, and index 1 then shows the image that was at
            // index 2.
            int position = activity.paths.size() > 0 && activity.viewPager.getCurrentItem() < activity.paths.size()
                    ? activity.viewPager.getCurrentItem() : 0;
            activity.paths.remove(activity.viewPager.getCurrentItem());
            // Setting a new adapter makes the pager rebuild its pages from the shortened list.
            activity.adapter = new PreviewPagerAdapter(activity, activity.paths, activity.prefix);
            activity.viewPager.setAdapter(activity.adapter);
            Intent intent = new Intent();
            // Result code 10 with an empty intent lets the launching screen see that a file was
            // deleted; it is set before any finish so the result is delivered.
            activity.setResult(10, intent);
            // Close the preview once the last image is gone.
            if (activity.paths.size() > 0) {
                activity.viewPager.setCurrentItem(position);
            } else {
                activity.finish();
            }
        }
    }

    public PagerDeleteListener(PagerPreviewActivity.DeleteClickListener deleteClickListener, Dialog dialog) {
        this.deleteClickListener = deleteClickListener;
        this.dialog = dialog;
    }
}
