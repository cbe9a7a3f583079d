/*
 * Runs a paged song search against a remote query endpoint and shows the results in an
 * auto-loading list. search() fetches the first page and replaces the adapter's items. When the
 * list needs more rows, the load listener fetches the next page through QueryCallback, which
 * appends to the same adapter. Both paths share the pageToken field: the parser writes the next
 * token there, and the next request reads it. Pull-to-refresh and paging both send the query
 * field, which search(String) does not assign.
 */
package app.search;

import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnora.alnora.AutoLoadListView;
import com.alnora.alnora.R;

import app.music.core.SearchViewModel;
import app.music.core.Song;
import app.player.MusicPlayerDialog;
import app.ui.adapter.SharedMusicAdapter;

import androidx.lifecycle.Observer;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinderSearchFragment extends Fragment {

    /**
     * Paging state: "" asks for the first page, a token string asks for the page after it, and
     * null means the last response reported no next token.
     */
    public String pageToken;
    public SearchViewModel viewModel;
    public SwipeRefreshLayout refreshLayout;

    public SharedMusicAdapter adapter;
    public AutoLoadListView listView;
    public String query;
    /**
     * Becomes true once onActivityCreated has run.
     */
    public boolean ready = false;
    /** The finder's source that both query URLs ask for. */
    public String type = "4shared";

    public FinderSearchFragment() {
        this.pageToken = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        Bundle bundle = this.mArguments;
        // Bundle.getInt returns 0 when the key is absent, so 1 is used only when there are no
        // arguments at all.
        viewModel.setSectionNumber(bundle != null ? bundle.getInt("section_number") : 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);

        refreshLayout = root.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the search again from page one, using the stored query field.
                search(query);
            }
        });
        listView = root.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's position indexes adapter.items directly to pick the song for
                // the player dialog.
                MusicPlayerDialog dialog = MusicPlayerDialog.newInstance(
                        adapter.items.get(position));
                dialog.show(FinderSearchFragment.this.mFragmentManager, "download");
            }
        });
        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // A null token ends paging: the list leaves its loading state without a request.
                if (pageToken == null) {
                    listView.loadComplete();
                } else {
                    // Uri.encode escapes the query, so "a b" is sent as "a%20b". With a token "2",
                    // the URL ends in "&pageToken=2".
                    String url = "https://backend.amoyshare.com:8081/web/free-mp3-finder/query?q="+Uri.encode(query)+"&type="+type+"&pageToken="+pageToken;
                    GetRequest param = new GetRequest(
                            url, null, null, null, 0);
                    // QueryCallback appends the new page and calls loadComplete whether the
                    // request succeeds or fails.
                    new RequestCall(param).execute(new QueryCallback(FinderSearchFragment.this));
                }
            }
        });
        adapter = new SharedMusicAdapter(getActivity());
        listView.setAdapter(adapter);

        viewModel.results.observe(FinderSearchFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String params) {

            }
        });

        return root;
    }


    /**
     * Starts a fresh search. Resetting pageToken to "" before building the URL makes the request
     * ask for the first page, and the parser then replaces the token left by any earlier search.
     */
    public void search(String query) {
        // show loading
        refreshLayout.setRefreshing(true);
        // reset page token
        pageToken = "";

        // query api
        String url = "https://backend.amoyshare.com:8081/web/free-mp3-finder/query?q="+Uri.encode(query)+"&type="+type+"&pageToken="+pageToken;
        GetRequest param = new GetRequest(url, null, null, null, 0);
        new RequestCall(param).execute(new Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list is emptied and mode is set back to 1.
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
                adapter.mode = 1;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Object response, int id) {
                // The cast relies on parseNetworkResponse returning a List<Song>.
                List<Song> songs = (List<Song>)response;

                // The list is cleared and then refilled with the first page. mode ends at 2 here,
                // and each appended page raises it by one, so after two more pages it is 4.
                refreshLayout.setRefreshing(false);
                adapter.mode = 1;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                adapter.items.addAll(songs);
                adapter.mode += 1;
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(0);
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
                            // An empty or absent items array yields an empty list, which still
                            // clears the adapter in onResponse.
                            if (items != null && items.length() > 0) {
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject song = items.getJSONObject(i);
                                    Song songResult = new Song();
                                    songResult.songName = song.getString("title");
                                    songResult.artist = "";
                                    songResult.album = "";
                                    songResult.duration = 0;
                                    // Only the title and a download URL come from the response:
                                    // the URL is the service base path plus the item's relative
                                    // downloadurl, and artist, album and duration are left empty
                                    // or zero.
                                    songResult.url = "https://backend.amoyshare.com:8081/web"+song.getString("downloadurl");
                                    songs.add(songResult);
                                }
                            }
                        }
                        // If data has no pageIndex, pageToken keeps its current value.
                        if (dataObject.has("pageIndex")) {
                            Object nextPageToken = dataObject.getJSONObject("pageIndex").get("nextPageToken");
                            // A JSON null turns into the string "null", so it sets the token to
                            // null and ends paging. A numeric token 2 is stored as "2".
                            if (!"null".equals(nextPageToken.toString())) {
                                pageToken = "" + nextPageToken;
                            } else {
                                pageToken = null;
                            }
                        }
                    }
                    return songs;
                } catch (Throwable throwable) {
                    // Parse and I/O errors leave this method unwrapped, so the HTTP callback sees
                    // the original exception.
                    throw rethrow(throwable);
                }
            }
        });
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause for checked exceptions. The declared return type lets callers write "throw
        // rethrow(t)" so the compiler knows the branch ends.
        throw (T) throwable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set only after the superclass call.
        this.ready = true;
    }
}
