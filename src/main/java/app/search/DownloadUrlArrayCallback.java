package app.search;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.core.Song;
import app.player.MusicPlayerDialog;

public class DownloadUrlArrayCallback extends Callback<Song> {
    public final SearchFragment fragment;
    public final Song song;
    public final ProgressDialog dialog;

    public DownloadUrlArrayCallback(SearchFragment fragment, Song song, ProgressDialog dialog) {
        this.fragment = fragment;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        e.printStackTrace();
        this.dialog.dismiss();
        Toast.makeText(this.fragment.getActivity(), "There is no tubidymusic", Toast.LENGTH_LONG).show();
    }

    public void onResponse(Song newSong, int id) {
        this.dialog.dismiss();
        if (!TextUtils.isEmpty(newSong.url)) {
            MusicPlayerDialog.newInstance(newSong).show(this.fragment.mFragmentManager, "download");
        }
    }

    public Song parseNetworkResponse(Response response, int id) {
        try {
            JSONArray jsonArray = new JSONObject(response.body().string()).getJSONArray("url");
            if (!(jsonArray == null || jsonArray.length() <= 0)) {
                this.song.url = jsonArray.get(0).toString();
            }
            return this.song;
        } catch (Throwable rethrow) {
            throw sneakyThrow(rethrow);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
