/*
 * Switch handler that applies the chosen night mode app-wide at once and stores it in default
 * shared preferences under "night_mode".
 */
package app.ui;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.torrofen.nicyazz.MainActivity;

public final class NightModeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        int mode;
        if (isChecked) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        // setDefaultNightMode applies to all AppCompat activities, so open screens pick up the new
        // mode without further calls here.
        AppCompatDelegate.setDefaultNightMode(mode);
        // The stored value is the AppCompatDelegate constant itself; apply writes it
        // asynchronously without blocking the UI thread.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("night_mode", mode).apply();
    }

    public NightModeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
