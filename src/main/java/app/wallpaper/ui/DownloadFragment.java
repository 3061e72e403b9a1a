/*
 * Lists downloaded wallpaper files in a three-column grid, newest first. LoadDownloadsTask reads
 * the files in ShareHelper.directory in the background. Back on the main thread, it toggles the
 * empty-state view and builds a new DownloadAdapter over the paths. onActivityResult reloads the
 * list when a launched screen returns a request code and result code that are both 10.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrofen.nicyazz.R;

import app.ui.gallery.DownloadAdapter;
import app.wallpaper.ShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class DownloadFragment extends Fragment {

    public LinearLayout emptyStatus;
    public RecyclerView downloadList;
    public ArrayList<String> downloadedPaths;
    /**
     * Holds the raw directory listing from the last getDownloads call, sorted newest first once
     * the sort has run.
     */
    public File[] files;
    public DownloadAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        adapter.getClass();
        Log.d("MyAdapter", "onActivityResult");
        // Both codes must equal 10; any other pair leaves the list as it is.
        if (requestCode == 10 && resultCode == 10 ){

            adapter.notifyDataSetChanged();
            (new LoadDownloadsTask()).execute();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_download, container, false);

        emptyStatus = view.findViewById(R.id.emptyStatus);
        downloadList = view.findViewById(R.id.downloadList);
        (new LoadDownloadsTask()).execute();

        return view;
    }

    public class LoadDownloadsTask extends AsyncTask<Void, Void, Void>{
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        public Void doInBackground(Void... voids) {

            downloadedPaths = getDownloads();
            return null;
        }

        @Override
        public void onPostExecute(Void result){

            super.onPostExecute(result);
            // Shows the empty state for a null or empty list. getDownloads itself returns an empty
            // list, not null, when the folder has nothing.
            emptyStatus.setVisibility(downloadedPaths == null || downloadedPaths.size() == 0 ? View.VISIBLE : View.GONE);
            // The adapter is given this fragment, not only a context.
            adapter = new DownloadAdapter(downloadedPaths, DownloadFragment.this);
            downloadList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            downloadList.setItemAnimator(new DefaultItemAnimator());
            downloadList.setAdapter(adapter);

        }

    }

    private ArrayList<String> getDownloads() {

        ArrayList<String> paths = new ArrayList<>();

        String targetPath = ShareHelper.directory;

        // listFiles returns null when the path is not a readable directory, and the next check
        // treats that the same as an empty folder.
        files = new File(targetPath).listFiles();
        if (files == null || files.length == 0)
            return paths;

        try {
            // newest first
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // skip temporary files
                if(!file.getName().equals("temp")) {

                    paths.add(file.getAbsolutePath());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return paths;
    }
}
