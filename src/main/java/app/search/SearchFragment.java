package app.search;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import app.ui.adapter.MusicAdapter;

import com.alnora.alnora.AutoLoadListView;
import com.alnora.alnora.R;

import androidx.lifecycle.Observer;

import app.music.core.SearchViewModel;
import app.music.core.Song;
import app.music.core.AppUtils;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Response;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    public MusicAdapter adapter;
    public AutoLoadListView listView;

    public SearchViewModel viewModel;
    public String query;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_main, container, false);

        refreshLayout = inflate.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SearchFragment.this.search(SearchFragment.this.query);
            }
        });


        listView = inflate.findViewById(R.id.listview);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {

                final Song song = SearchFragment.this.adapter.items.get(position);

                final ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("loading");
                dialog.show();
                String finalUrl = "http://trackercdn.kugou.com/i/v2/?hash=" + song.hash + "&key=" + SearchFragment.this.signatureRecipe(song.hash) + "&pid=3&behavior=play&cmd=25&version=8990";
                String defaultUserAgent = WebSettings.getDefaultUserAgent(getActivity());
                Map<String, String> headers = new LinkedHashMap();
                headers.put("user-agent", defaultUserAgent);
                new RequestCall(new GetRequest(finalUrl, null, null, headers, 0)).execute(new DownloadUrlArrayCallback(SearchFragment.this, song, dialog));
            }

        });
        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                String finalUrl = "http://mobilecdn.kugou.com/api/v3/search/song?keyword=" + Uri.encode(query) + "&page=" + adapter.mode + "&pagesize=" + 100 + "&format=json";
                Map<String, String> headers = new LinkedHashMap();
                headers.put("referer", "http://m.kugou.com/v2/static/html/search.html");
                String defaultUserAgent = WebSettings.getDefaultUserAgent(SearchFragment.this.getActivity());
                headers.put("user-agent", defaultUserAgent);
                new RequestCall(new GetRequest(finalUrl, null, null, headers, 0)).execute(new SearchResultCallback(SearchFragment.this));
            }
        });

        adapter = new MusicAdapter(getActivity());
        listView.setAdapter(adapter);

        viewModel.searchText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newText) {
            }
        });

        return inflate;
    }

    public void search(String query) {
        this.refreshLayout.setRefreshing(true);
        GetBuilder request = new GetBuilder();
        request.url = "http://mobilecdn.kugou.com/api/v3/search/song?keyword=" + Uri.encode(query) + "&page=1" + "&pagesize=" + 100 + "&format=json";
        request.addHeader("referer", "http://m.kugou.com/v2/static/html/search.html");
        request.addHeader("user-agent", WebSettings.getDefaultUserAgent(this.getActivity()));
        request.build().execute(new Callback<List<Song>>() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                e.printStackTrace();

                SearchFragment.this.refreshLayout.setRefreshing(false);
                SearchFragment.this.adapter.mode = 1;
                SearchFragment.this.adapter.items.clear();
                SearchFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(List<Song> list, int id) {

                SearchFragment.this.refreshLayout.setRefreshing(false);
                SearchFragment.this.adapter.mode = 1;
                SearchFragment.this.adapter.items.clear();
                SearchFragment.this.adapter.notifyDataSetChanged();

                //adding the fresh songs to the list
                SearchFragment.this.adapter.items.addAll(list);
                SearchFragment.this.adapter.mode++;
                SearchFragment.this.adapter.notifyDataSetChanged();

                SearchFragment.this.listView.smoothScrollToPosition(0);
            }

            public java.util.List<Song> parseNetworkResponse(Response response, int id) {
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

            // rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    private String signatureRecipe(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digests = md.digest((str + "kgcloudv2").getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digests) {
                String shaHex = Integer.toHexString(b & 0xFF);
                if (shaHex.length() == 1) {
                    sb.append(0);
                }
                sb.append(shaHex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean created = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        created = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this)
                .get(SearchViewModel.class);
    }

}
