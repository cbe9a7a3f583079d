/*
 * Handles each follow-up page request started by the fragment's load listener. The response body
 * is parsed into songs, and the next page token is written straight into the fragment's pageToken.
 * The songs are then appended to the fragment's adapter, and the list is told the load is
 * complete. It reads and writes the fragment's public fields directly instead of keeping state of
 * its own.
 */
package app.search;

import app.music.core.Song;
import app.ui.adapter.SharedMusicAdapter;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCallback extends Callback {

    /**
     * Holds the fragment whose adapter, list view and pageToken this callback updates.
     */
    public final FinderSearchFragment fragment;

    public QueryCallback(FinderSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        // loadComplete() is called on failure as well as on success, as in the load listener when no
        // token is left.
        fragment.listView.loadComplete();
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast relies on parseNetworkResponse returning a List<Song>.
        List<Song> songs = (List<Song>) response;

        SharedMusicAdapter adapter = fragment.adapter;
        // The new page is added after the existing items; nothing is cleared, unlike search in the
        // fragment.
        adapter.items.addAll(songs);
        // mode rises by one for each page appended, for example from 2 after the first page to 3
        // after the second.
        adapter.mode += 1;
        adapter.notifyDataSetChanged();

        fragment.listView.loadComplete();
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        try {
            JSONObject object = new JSONObject(response.body().string());
            // return song lists
            List<Song> songs = new ArrayList<>();
            if (object.has("data")) {
                JSONObject dataObject = object.getJSONObject("data");
                if (dataObject.has("items")) {
                    JSONArray items = dataObject.getJSONArray("items");
                    if (items != null && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject song = items.getJSONObject(i);
                            Song songResult = new Song();
                            songResult.songName = song.getString("title");
                            songResult.artist = "";
                            songResult.album = "";
                            songResult.duration = 0;
                            songResult.url = "https://backend.amoyshare.com:8081/web"+song.getString("downloadurl");
                            songs.add(songResult);
                        }
                    }
                }
                // With no pageIndex the fragment's token keeps its value, so the next load repeats
                // the same request.
                if (dataObject.has("pageIndex")) {
                    Object nextPageToken = dataObject.getJSONObject("pageIndex").get("nextPageToken");
                    // A JSON null next token becomes the string "null" and sets the token to null,
                    // so the fragment's next onLoad stops paging without a request.
                    if (!"null".equals(nextPageToken.toString())) {
                        fragment.pageToken = "" + nextPageToken;
                    } else {
                        fragment.pageToken = null;
                    }
                }
            }
            return songs;
        } catch (Throwable throwable) {
            // Rethrows the original exception instead of returning a partial list.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
