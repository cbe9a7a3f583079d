/*
 * Starts downloading the dialog's song. It swaps the download button for a progress bar, builds a
 * file name from the song name and artist, and sends an HTTP GET carrying the device's default
 * WebView user agent. The response goes to DownloadCallback together with the AppUtils download
 * path and that name, and every click also asks MainActivity for an interstitial ad.
 */
package app.player;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import com.alnora.alnora.MainActivity;

import app.music.core.AppUtils;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadButtonListener implements View.OnClickListener {

    public final MusicPlayerDialog dialog;

    public DownloadButtonListener(MusicPlayerDialog musicPlayerDialog) {
        this.dialog = musicPlayerDialog;
    }

    @Override
    public void onClick(View v) {

        Log.d("downloader",dialog.song.url);
        dialog.downloadButton.setVisibility(View.GONE);
        dialog.downloadProgress.setVisibility(View.VISIBLE);
        // Set before the request is sent, so closing the dialog mid-download makes
        // CloseDialogListener show the background-download toast.
        dialog.downloadStarted = true;
        String filename;
        if (TextUtils.isEmpty(dialog.song.artist)) {
            filename = dialog.song.songName;
        } else {
            filename = dialog.song.songName + " - " + dialog.song.artist;
        }
        // Only an .mp3, .m4a or .flac ending is kept: "Song - Artist" becomes "Song - Artist.mp3",
        // while "Song.flac" stays as it is.
        if (!(filename.endsWith(".mp3") ||
                filename.endsWith(".m4a") ||
                filename.endsWith(".flac")
        )) {
            filename = filename + ".mp3";
        }
        final String userAgent = WebSettings.getDefaultUserAgent(dialog.getActivity());
        final Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", userAgent);
        String url=dialog.song.url;

        RequestCall httpRequest = new RequestCall(new GetRequest(url, null, null, headers, 0));
        httpRequest.execute(new DownloadCallback(dialog,
                AppUtils.getDownloadPath(), filename));
        ((MainActivity) dialog.getActivity()).loadInterstitialAd();
    }
}
