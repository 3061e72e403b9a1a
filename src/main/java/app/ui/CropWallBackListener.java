/*
 * Forwards a click on its view to the crop activity's back handling, so the button acts like the
 * system Back key.
 */
package app.ui;

import com.torrofen.nicyazz.CropWallActivity;

public final class CropWallBackListener implements android.view.View.OnClickListener {
    public final CropWallActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        activity.onBackPressed();
    }

    public CropWallBackListener(CropWallActivity activity) {
        this.activity = activity;
    }
}
