package app.ui;

import android.app.Dialog;
import android.content.Intent;

import com.torrofen.nicyazz.PagerPreviewActivity;

import app.ui.gallery.PreviewPagerAdapter;

import java.io.File;

public final class PagerDeleteListener implements android.view.View.OnClickListener {
    public final com.torrofen.nicyazz.PagerPreviewActivity.Holder holder;
    public final Dialog dialog;

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
        PagerPreviewActivity activity = holder.activity;
        File file = new File(activity.paths.get(activity.viewPager.getCurrentItem()));
        if (file.exists()) {
            file.delete();
            int position = activity.paths.size() > 0 && activity.viewPager.getCurrentItem() < activity.paths.size()
                    ? activity.viewPager.getCurrentItem() : 0;
            activity.paths.remove(activity.viewPager.getCurrentItem());
            activity.adapter = new PreviewPagerAdapter(activity, activity.paths, activity.prefix);
            activity.viewPager.setAdapter(activity.adapter);
            Intent intent = new Intent();
            activity.setResult(10, intent);
            // Close the preview once the last image is gone.
            if (activity.paths.size() > 0) {
                activity.viewPager.setCurrentItem(position);
            } else {
                activity.finish();
            }
        }
    }

    public PagerDeleteListener(com.torrofen.nicyazz.PagerPreviewActivity.Holder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
}
