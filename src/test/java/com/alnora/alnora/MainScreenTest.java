package com.alnora.alnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.net.Proxy;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainScreenTest extends AppTestBase {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void startSetsTheClientAndShowsTheMainScreen() {
        start();
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        assertEquals(60000, client.connectTimeoutMillis());
        assertEquals(60000, client.readTimeoutMillis());
        assertEquals(60000, client.writeTimeoutMillis());
        assertEquals(Proxy.NO_PROXY, client.proxy());
        for (int id : new int[]{R.id.et_search, R.id.iv_clear, R.id.iv_noads, R.id.fab, R.id.flow}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        assertEquals(4, activity.tabLayout.getChildCount());
        assertEquals("Kugou", ((TextView) activity.tabLayout.getChildAt(2)).getText().toString());
        assertTrue(activity.firstFragment.created && activity.secondFragment.created);
        assertTrue(activity.thirdFragment.created && activity.fourthFragment.ready);
        // ads: the banner view is placed and an interstitial is loaded
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_banner_web)).getChildAt(0) instanceof AdView);
        InterstitialAd first = activity.interstitialAd;
        assertNotNull(first);
        search("love");
        assertNotSame(first, activity.interstitialAd);
    }

    @Test
    public void chartTagsAreShownAndATapSearchesTheTag() {
        start();
        await("chart tags", () -> activity.flowLayout.getChildCount() == 15);
        TextView salt = (TextView) activity.flowLayout.getChildAt(2);
        assertEquals("Salt & Pepper", salt.getText().toString());
        idle();
        View first = activity.flowLayout.getChildAt(0);
        View last = activity.flowLayout.getChildAt(14);
        assertTrue("tags wrap into rows", last.getTop() > first.getTop());
        salt.performClick();
        assertEquals("Salt & Pepper", activity.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        await("kugou results", () -> activity.thirdFragment.adapter.getCount() == 1);
        assertEquals("Dot Harbor", activity.thirdFragment.adapter.items.get(0).artist);
    }

    @Test
    public void searchReachesEveryTabAndAnEmptyQueryIsIgnored() {
        start();
        search("");
        idle();
        assertFalse(activity.thirdFragment.refreshLayout.isRefreshing());
        assertNull(activity.fourthFragment.query);
        search("night");
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertEquals(View.GONE, activity.flowLayout.getVisibility());
        await("all four tabs list songs", () -> activity.firstFragment.adapter.getCount() == 4
                && activity.secondFragment.adapter.getCount() == 4
                && activity.thirdFragment.adapter.getCount() == 4
                && activity.fourthFragment.adapter.getCount() == 4);
        assertEquals("night", activity.secondFragment.query);
        assertEquals("Midnight Train - The Lanterns", activity.firstFragment.adapter.items.get(0).songName);
    }

    @Test
    public void clearEmptiesTheSearchBox() {
        start();
        activity.searchEditText.setText("love");
        activity.findViewById(R.id.iv_clear).performClick();
        assertEquals("", activity.searchEditText.getText().toString());
    }

    @Test
    public void noAdsIconAndMenuOpenTheVipStorePage() {
        start();
        activity.findViewById(R.id.iv_noads).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = nextViewIntent();
        assertEquals("market://details?id=com.alnora.alnora.vip", store.getDataString());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_no_ads));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(store.getDataString(), nextViewIntent().getDataString());
    }

    @Test
    public void permissionIsRequestedAndOnlyAGrantKeepsTheActivity() {
        start();
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(1024, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(1024, permissions, new int[0]);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(7, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        start().onRequestPermissionsResult(1024, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void aDeviceInIndiaFinishes() {
        assertTrue(start().isFinishing());
    }

    @Test
    public void closingTheAppReleasesThePlayer() {
        start();
        MediaPlayer player = new MediaPlayer();
        activity.mediaPlayer = player;
        controller.pause().stop().destroy();
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void launchRateDialogShowsOnceItsRulesHoldAndItsButtonsWork() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        long now = System.currentTimeMillis();
        assertNull("first launch", launchAndGetRateDialog());
        assertEquals(1, prefs.getInt("android_rate_launch_times", 0));
        assertTrue(prefs.getLong("android_rate_install_date", 0) > 0);
        assertNull("second launch, installed today", launchAndGetRateDialog());
        prefs.edit().putLong("android_rate_install_date", now - DAY - 1000).commit();
        AlertDialog dialog = launchAndGetRateDialog();
        assertEquals(activity.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs.getLong("android_rate_remind_interval", 0) >= now);
        assertNull("a later was just pressed", launchAndGetRateDialog());
        prefs.edit().putLong("android_rate_remind_interval", now - 2 * DAY - 1000).commit();
        press(launchAndGetRateDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.alnora.alnora", nextViewIntent().getDataString());
        assertFalse(prefs.getBoolean("android_rate_is_agree_show_dialog", true));
        assertNull("rated", launchAndGetRateDialog());
        AppRate.singleton.isDebug = true;
        press(launchAndGetRateDialog(), DialogInterface.BUTTON_NEGATIVE);
        AppRate.singleton.isDebug = false;
        prefs.edit().putBoolean("android_rate_is_agree_show_dialog", true).commit();
        press(launchAndGetRateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("android_rate_is_agree_show_dialog", true));
        assertNull("no was pressed", launchAndGetRateDialog());
    }

    private AlertDialog launchAndGetRateDialog() {
        ShadowAlertDialog.reset();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
