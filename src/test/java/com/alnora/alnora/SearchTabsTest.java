package com.alnora.alnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.music.core.Song;
import app.search.SearchFragment;
import app.search.FinderSearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTabsTest extends AppTestBase {

    @Test
    public void kugouTabListsPagesAndRefreshes() {
        start();
        search("love");
        SearchFragment kugou = activity.thirdFragment;
        await("kugou results", () -> kugou.adapter.getCount() == 4);
        View row = kugou.adapter.getView(0, null, kugou.listView);
        assertEquals("Love in the Rain", text(row, R.id.tv_songname));
        assertEquals("Mara Quinn", text(row, R.id.tv_artist));
        assertEquals("03:32", text(row, R.id.tv_time));
        // The next page is asked for by the page number kept in the adapter; ask for page 1 again
        // and scroll the list to its last row.
        kugou.adapter.mode = 1;
        tapTab(2);
        kugou.listView.setSelection(3);
        await("next page appended", () -> kugou.adapter.getCount() == 8);
        assertEquals(2, kugou.adapter.mode);
        // Pull the list down from the top: the search runs again and replaces the list.
        pull(kugou.refreshLayout);
        assertFalse("not at the top", kugou.refreshLayout.isRefreshing());
        kugou.listView.setSelection(0);
        idle();
        pull(kugou.refreshLayout);
        assertTrue(kugou.refreshLayout.isRefreshing());
        await("refreshed", () -> kugou.adapter.getCount() == 4 && !kugou.refreshLayout.isRefreshing());
    }

    @Test
    public void kugouTapLooksUpThePlayUrlAndAFailedLookupToasts() {
        start();
        search("night");
        SearchFragment kugou = activity.thirdFragment;
        await("kugou results", () -> kugou.adapter.getCount() == 4);
        Song song = kugou.adapter.items.get(1);
        tapRow(kugou.listView, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        View player = awaitPlayer();
        assertEquals(song.songName, text(player, R.id.tv_songname));
        assertEquals("http://trackercdn.kugou.com/song/" + song.hash + ".mp3", song.url);
        kugou.adapter.items.get(2).hash = "00000000000000000000000000000000";
        tapRow(kugou.listView, 2);
        await("failed lookup toast", () -> "There is no tubidymusic".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fourSharedTabPagesUntilTheTokenRunsOutAndATapPlays() {
        start();
        search("e");
        FinderSearchFragment shared = activity.fourthFragment;
        await("first page", () -> shared.adapter.getCount() == 5);
        assertEquals("5", shared.pageToken);
        tapTab(3);
        for (int i = 0; i < 3 && shared.pageToken != null; i++) {
            int before = shared.adapter.getCount();
            shared.listView.setSelection(before - 1);
            await("next page", () -> shared.adapter.getCount() > before);
        }
        assertEquals(15, shared.adapter.getCount());
        assertNull(shared.pageToken);
        shared.listView.setSelection(14);
        idle();
        assertEquals(15, shared.adapter.getCount());
        Song song = shared.adapter.items.get(6);
        tapRow(shared.listView, 6);
        View player = awaitPlayer();
        assertEquals(song.songName, text(player, R.id.tv_songname));
    }

    @Test
    public void tabsOneAndTwoResolveTheSongUrlBeforePlaying() {
        start();
        search("golden");
        await("first and second tab results", () -> activity.firstFragment.adapter.getCount() == 1
                && activity.secondFragment.adapter.getCount() == 1);
        Song song = activity.secondFragment.adapter.items.get(0);
        assertTrue(song.url.contains("/web/downloadurl/archive/"));
        tapRow(activity.secondFragment.listView, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        View player = awaitPlayer();
        assertEquals("Golden Hour - The Lanterns", text(player, R.id.tv_songname));
        assertTrue(song.url.startsWith("https://backend.amoyshare.com:8081/web/song/"));
    }

    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }
}
