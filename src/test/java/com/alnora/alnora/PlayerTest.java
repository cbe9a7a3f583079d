package com.alnora.alnora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import app.music.core.AppUtils;
import app.music.core.Song;
import app.player.MusicPlayerDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTestBase {

    @Test
    public void playerStreamsTogglesSeeksEndsAndCloses() {
        View player = openKugouSong("love", 0);
        assertEquals("Love in the Rain", text(player, R.id.tv_songname));
        assertEquals("Mara Quinn", text(player, R.id.tv_artist));
        await("prepared", () -> player.findViewById(R.id.ll_play).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.findViewById(R.id.progress_loading).getVisibility());
        assertEquals("00:00", text(player, R.id.tv_time));
        assertEquals("03:25", text(player, R.id.tv_time_max));
        ImageView play = player.findViewById(R.id.iv_play);
        assertEquals(R.mipmap.pause_icon, shadowOf(play.getDrawable()).getCreatedFromResId());
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        assertTrue(mediaPlayer.isPlaying());
        advance(2500);
        assertEquals("00:02", text(player, R.id.tv_time));
        play.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(R.mipmap.play_icon, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(mediaPlayer.isPlaying());
        SeekBar seekBar = player.findViewById(R.id.seek_play);
        touch(seekBar, seekBar.getWidth() / 2f);
        assertTrue(Math.abs(mediaPlayer.getCurrentPosition() - 102500) < 10000);
        // A finished song stops and the dialog shows play from the start.
        advance(205000 - mediaPlayer.getCurrentPosition() + 1000);
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(R.mipmap.play_icon, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(0, seekBar.getProgress());
        assertEquals("00:00", text(player, R.id.tv_time));
        player.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int progress = seekBar.getProgress();
        advance(3000);
        assertEquals("the progress loop stopped", progress, seekBar.getProgress());
    }

    @Test
    public void anUnreachableSongKeepsTheDialogAndItsLoopEndsWithTheActivity() {
        start();
        Song song = new Song();
        song.songName = "Gone";
        song.url = "http://mobilecdn.kugou.com/nowhere.mp3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.url), new IOException("unreachable"));
        MusicPlayerDialog dialog = MusicPlayerDialog.newInstance(song);
        dialog.show(activity.getSupportFragmentManager(), "player");
        assertEquals("Gone", text(awaitPlayer(), R.id.tv_songname));
        controller.pause().stop().destroy();
        assertFalse(dialog.progressHandler.hasCallbacks(dialog.progressUpdater));
    }

    @Test
    public void downloadSavesTheSongAsksForARatingAndOpensTheFile() throws Exception {
        View player = openKugouSong("summer", 0);
        player.findViewById(R.id.bt_download).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.bt_download).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.progress_download).getVisibility());
        await("saved", () -> player.findViewById(R.id.ll_open).getVisibility() == View.VISIBLE);
        ProgressBar progress = player.findViewById(R.id.progress_download);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(100, progress.getProgress());
        File file = new File(AppUtils.getDownloadPath(), "Summer Love - Mara Quinn.mp3");
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));

        // rate after download
        press(ShadowAlertDialog.getLatestAlertDialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.alnora.alnora", nextViewIntent().getDataString());
        assertEquals(1, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("score_status", 0));

        View open = player.findViewById(R.id.ll_open);
        open.performClick();
        assertEquals("No app installed to play this file", ShadowToast.getTextOfLatestToast());
        ComponentName audioApp = new ComponentName("com.example.audio", "com.example.audio.Play");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("audio/mpeg");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(audioApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(audioApp, filter);
        open.performClick();
        Intent view = nextViewIntent();
        Uri uri = view.getData();
        assertEquals("com.alnora.alnoraprovider", uri.getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertTrue(file.delete());
        open.performClick();
        assertEquals("Mp3 files don't exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingWhileDownloadingSaysTheDownloadGoesOn() {
        View player = openKugouSong("golden", 0);
        player.findViewById(R.id.bt_download).performClick();
        player.findViewById(R.id.iv_close).performClick();
        assertEquals("Downloading in the background...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadFileNamesKeepAKnownAudioEnding() {
        start();
        search("stars");
        await("4shared results", () -> activity.fourthFragment.adapter.getCount() == 1);
        String url = activity.fourthFragment.adapter.items.get(0).url;
        String[][] cases = {{"Song", "", "Song.mp3"}, {"Song", "Band", "Song - Band.mp3"},
                {"Tune.m4a", "", "Tune.m4a"}, {"Live.flac", "", "Live.flac"}, {"Loud.MP3", "", "Loud.MP3.mp3"}};
        for (String[] names : cases) {
            Song song = new Song();
            song.songName = names[0];
            song.artist = names[1];
            song.url = url;
            MusicPlayerDialog.newInstance(song).show(activity.getSupportFragmentManager(), "download");
            View player = awaitPlayer();
            player.findViewById(R.id.bt_download).performClick();
            await(names[2], () -> new File(AppUtils.getDownloadPath(), names[2]).exists());
        }
    }

    @Test
    public void downloadsButtonListsTheDownloadedFiles() throws Exception {
        File song = new File(AppUtils.getDownloadPath(), "First Light - Jonah Reed.mp3");
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        start().findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (!DownloadedActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class, intent).setup().get();
        ListView list = downloaded.findViewById(R.id.list_downloaded);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("First Light - Jonah Reed.mp3", text(row, R.id.tv_title));
        assertEquals(song.getAbsolutePath(), text(row, R.id.tv_path));
    }

    private View openKugouSong(String query, int row) {
        start();
        search(query);
        await("kugou results", () -> activity.thirdFragment.adapter.getCount() > row);
        tapRow(activity.thirdFragment.listView, row);
        return awaitPlayer();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }
}
