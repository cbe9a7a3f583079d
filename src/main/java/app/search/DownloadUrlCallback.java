package app.search;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONObject;

import app.music.core.Song;
import app.player.MusicPlayerDialog;

public class DownloadUrlCallback extends Callback<Song> {

    public final OtherSearchFragment fragment;
    public final Song song;
    public final ProgressDialog dialog;

    public DownloadUrlCallback(OtherSearchFragment fragment, Song song,ProgressDialog dialog) {
        this.fragment = fragment;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        e.printStackTrace();
        dialog.dismiss();//取消弹窗
        Toast.makeText(fragment.getActivity(),"There is no tubidymusic",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Song response, int id) {
        dialog.dismiss();//取消弹窗
        if (!TextUtils.isEmpty(response.url)) {
            MusicPlayerDialog.newInstance(response).show(fragment.mFragmentManager, "download");
        }
    }

    @Override
    public Song parseNetworkResponse(Response response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            String url = jsonObject.getString("url");
            if (!TextUtils.isEmpty(url)) {
                song.url = url;
            }
            return song;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
