/*
 * Changes only what a row tap does in a finder tab. Instead of opening the player at once, it
 * shows a loading dialog and requests the song's url, passing fragment, song and dialog to
 * DownloadUrlCallback.
 */
package app.search;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import app.music.core.Song;

/**
 * A finder tab whose songs first resolve their stream url (DownloadUrlCallback) before the player
 * opens.
 */
public class OtherSearchFragment extends FinderSearchFragment {

    public boolean created = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the list, adapter, refresh and load listeners first, and only its
        // click listener is replaced on the next line.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Song song = adapter.items.get(position);
                ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("loading");
                dialog.show();
                new RequestCall(new GetRequest(song.url, null, null, null, 0)).execute(new DownloadUrlCallback(OtherSearchFragment.this, song, dialog));
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the parent has set ready, so both flags are true once the activity exists.
        created = true;
    }
}
