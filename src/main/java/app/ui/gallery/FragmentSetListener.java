/*
 * Click handler that shares the downloaded file at its fixed position, using the fragment's
 * activity as the context.
 */
package app.ui.gallery;

import app.wallpaper.ShareHelper;

public final class FragmentSetListener implements android.view.View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        ShareHelper.shareImage(adapter.items.get(position), adapter.fragment.getActivity());
    }

    public FragmentSetListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
