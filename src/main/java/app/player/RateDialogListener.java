/*
 * Button handler for a rating prompt tied to a DownloadCallback; it reaches the activity through
 * that callback's fragment.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.music.core.AppUtils;

/**
 * Opens the store page of this package, then stores score_status 1 in the private "data" preferences.
 */
public class RateDialogListener implements DialogInterface.OnClickListener {

    public final DownloadCallback callback;

    public RateDialogListener(DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(this.callback.fragment.getActivity(), this.callback.fragment.getActivity().getPackageName());
        SharedPreferences sharedPreferences =  this.callback.fragment.getActivity().getSharedPreferences("data",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("score_status",1);
        // commit writes synchronously on this thread and returns whether it succeeded, unlike
        // apply.
        editor.commit();
    }
}
