/*
 * Click handler that opens the main activity's drawer menu by calling changeMenuVisibility with
 * true and a factor of 1.0.
 */
package app.ui;

import com.torrofen.nicyazz.MainActivity;

public final class MainActionListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(android.view.View view) {
        activity.drawerLayout.changeMenuVisibility(true, 1.0F);
    }

    public MainActionListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
