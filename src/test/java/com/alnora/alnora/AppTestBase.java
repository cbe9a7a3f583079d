/*
 * Subclasses call start to build MainActivity, then drive it with helpers that type searches, tap
 * tabs, rows and dialog buttons, and wait on conditions. Work posted to the main thread runs only
 * when its looper is idled, so await alternates idling with short sleeps. resetHost runs before
 * every test.
 */
package com.alnora.alnora;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app against the stand-in server and does what a user does on its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void resetHost() {
        // The rating helper's shared instance outlives the application Robolectric makes per test.
        AppRate.singleton = null;
        // The host's player is told the length of every stream: 3:25.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(205000, 0));
    }

    protected MainActivity start() {
        // setup runs create, start and resume in order, so the views are ready when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 seconds in all, then fails with the given
     * message if the condition is still false.
     */
    protected static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checking again right after idling skips the sleep once the queued work has met the
            // condition.
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the query and presses the keyboard's search key. */
    protected void search(String query) {
        activity.searchEditText.setText(query);
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    protected void tapTab(int position) {
        // The idle afterwards runs whatever the click posted.
        activity.tabLayout.getChildAt(position).performClick();
        idle();
    }

    protected static void tapRow(ListView list, int position) {
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one. The row must be visible.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The player dialog's window, once it shows. */
    protected static View awaitPlayer() {
        // A latest dialog without the song name view, such as a loading dialog, does not count.
        await("player dialog shown", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_songname) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void press(android.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** The next started activity that views something, past the permission requests. */
    protected Intent nextViewIntent() {
        Intent intent;
        // Skips started activities whose action is not VIEW. Null means none was left.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
