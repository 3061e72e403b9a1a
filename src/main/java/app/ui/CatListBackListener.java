/*
 * Forwards a click on its view to the list activity's back handling, so the button acts like the
 * system Back key.
 */
package app.ui;

import com.torrofen.nicyazz.CatListActivity;

public final class CatListBackListener implements android.view.View.OnClickListener {
    public final CatListActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        activity.onBackPressed();
    }

    public CatListBackListener(CatListActivity activity) {
        this.activity = activity;
    }
}
