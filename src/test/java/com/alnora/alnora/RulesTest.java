package com.alnora.alnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.ProgressDialog;

import app.music.core.Song;
import app.search.DownloadUrlArrayCallback;
import app.search.DownloadUrlCallback;
import app.search.QueryCallback;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RulesTest extends AppTestBase {

    @Test
    public void lookupAnswersWithoutAUrlKeepTheSongAndOpenNoPlayer() throws Exception {
        start();
        ProgressDialog loading = new ProgressDialog(activity);
        loading.show();
        Song kugouSong = new Song();
        DownloadUrlArrayCallback kugou = new DownloadUrlArrayCallback(activity.thirdFragment, kugouSong, loading);
        kugou.onResponse(kugou.parseNetworkResponse(response("{\"url\":[]}"), 0), 0);
        assertNull(kugouSong.url);
        Song finderSong = new Song();
        finderSong.url = "https://backend.amoyshare.com:8081/web/downloadurl/jamendo/1";
        new DownloadUrlCallback(activity.firstFragment, finderSong, loading).parseNetworkResponse(response("{\"url\":\"\"}"), 0);
        assertEquals("https://backend.amoyshare.com:8081/web/downloadurl/jamendo/1", finderSong.url);
        idle();
        assertFalse(loading.isShowing());
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void finderPagingFollowsTheNextPageToken() throws Exception {
        start();
        QueryCallback callback = new QueryCallback(activity.fourthFragment);
        String item = "{\"title\":\"A - B\",\"downloadurl\":\"/song/X.mp3\"}";
        List<?> songs = (List<?>) callback.parseNetworkResponse(response("{\"data\":{\"items\":[" + item + "],\"pageIndex\":{\"nextPageToken\":10}}}"), 0);
        assertEquals("10", activity.fourthFragment.pageToken);
        Song song = (Song) songs.get(0);
        assertEquals("A - B", song.songName);
        assertEquals("https://backend.amoyshare.com:8081/web/song/X.mp3", song.url);
        callback.parseNetworkResponse(response("{\"data\":{\"items\":[]}}"), 0);
        assertEquals("a missing pageIndex keeps the token", "10", activity.fourthFragment.pageToken);
        callback.parseNetworkResponse(response("{\"data\":{\"items\":[],\"pageIndex\":{\"nextPageToken\":null}}}"), 0);
        assertNull(activity.fourthFragment.pageToken);
    }

    @Test
    public void autoLoadListAsksAgainOnlyAfterLoadComplete() {
        start();
        int[] loads = {0};
        AutoLoadListView list = new AutoLoadListView(activity, null);
        list.setOnLoadListener(() -> loads[0]++);
        list.onScroll(list, 0, 0, 0);
        list.onScroll(list, 0, 3, 5);
        assertEquals("not at the end", 0, loads[0]);
        list.onScroll(list, 2, 3, 5);
        list.onScroll(list, 2, 3, 5);
        assertEquals(1, loads[0]);
        list.loadComplete();
        list.onScroll(list, 2, 3, 5);
        assertEquals(2, loads[0]);
    }

    private static Response response(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json))
                .build();
    }
}
