/*
 * Opens the full-screen pager preview from the downloads fragment at the tapped position, passing
 * the list of file paths and an empty prefix. The tap also counts toward the interstitial counter.
 * The activity starts through the fragment for a result with request code 10, so the fragment
 * receives the result the preview sets after a deletion.
 */
package app.ui.gallery;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torrofen.nicyazz.PagerPreviewActivity;
import com.safedk.android.utils.Logger;

import app.wallpaper.ScreenHelpers;

import java.util.ArrayList;

public final class FragmentPreviewListener implements android.view.View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), PagerPreviewActivity.class);
        intent.putStringArrayListExtra("wallpapers", (ArrayList<String>) adapter.items);
        intent.putExtra("position", position);
        // An empty prefix makes PreviewPagerAdapter treat entries as plain file paths rather than
        // URIs.
        intent.putExtra("prefix", "");
        safedkStartActivityForResult(adapter.fragment, intent, 10);
        ScreenHelpers.countTowardInterstitial(adapter.fragment.getActivity());
    }

    public FragmentPreviewListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Logs the call, then starts the activity for a result through the fragment unless the intent
     * is null.
     */
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
