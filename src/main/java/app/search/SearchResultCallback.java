package app.search;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.core.Song;
import app.music.core.AppUtils;
import app.ui.adapter.MusicAdapter;

public class SearchResultCallback extends Callback<List<Song>> {
    public final SearchFragment searchFragment;

    public void onResponse(List<Song> list, int id) {
        if (list.size() > 0) {
            MusicAdapter musicAdapter = searchFragment.adapter;
            musicAdapter.items.addAll(list);
            musicAdapter.mode++;
            musicAdapter.notifyDataSetChanged();
        }
        this.searchFragment.listView.loadComplete();
    }

    public List<Song> parseNetworkResponse(Response response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            int ret = jsonObject.getInt("status");

            List<Song> returnList = new ArrayList<Song>();
            if (ret == 1 && jsonObject.has("data") && jsonObject.getJSONObject("data").has("info")) {
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("info");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        Song s = new Song();
                        s.songName = temp.getString("songname");
                        s.artist = temp.getString("singername");
                        s.time = AppUtils.formatTime("mm:ss", temp.getInt("duration") * 1000);
                        s.duration = temp.getInt("duration") * 1000;
                        s.hash = temp.getString("hash");
                        returnList.add(s);
                    }
                }
            }

            return returnList;
        } catch (Throwable rethrow) {
            throw sneakyThrow(rethrow);
        }
    }

    public SearchResultCallback(SearchFragment searchFragment) {

        this.searchFragment = searchFragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        e.printStackTrace();
        this.searchFragment.listView.loadComplete();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
