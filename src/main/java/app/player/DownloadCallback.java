/*
 * Saves the response body to a file in 8 KB chunks and posts whole-percent progress to the
 * dialog's bar through the main looper. On success the file is stored on the dialog, its
 * downloadStarted flag is cleared and the bar gives way to the open row. On failure the flag is
 * cleared and the download button comes back. The fragment fields are the state this callback
 * shares with the dialog.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the song to folder/fileName, showing the progress in the dialog, then shows the open row
 * and asks for a rating unless the user has rated already.
 */
public class DownloadCallback extends Callback<File> {

    public final MusicPlayerDialog fragment;
    public final String folder;
    public final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadCallback(MusicPlayerDialog fragment, String folder, String fileName) {
        this.fragment = fragment;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        // contentLength is -1 when the server sends no length, so percent stays equal to shown and
        // no progress is posted.
        long total = body.contentLength();
        File file = new File(folder, fileName);
        // Try-with-resources closes both streams even when a read or write throws, and the
        // exception then leaves this method.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long written = 0;
            int read, shown = -1;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // The bar moves in whole percents, so the main thread is asked only when one passes.
                final int percent = total > 0 ? (int) (written * 100 / total) : shown;
                // Example: with total 819200, each 8192-byte chunk adds exactly 1 to
                // written*100/total, so percents 1 through 100 are each posted once.
                if (percent != shown) {
                    shown = percent;
                    // The loop may run off the main thread, so the bar is updated through the main
                    // looper, and each runnable keeps the final percent it was made with.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fragment.downloadProgress.setProgress(percent);
                        }
                    });
                }
            }
        }
        return file;
    }

    @Override
    public void onResponse(File file, int id) {
        fragment.mp3File = file;
        fragment.downloadStarted = false;
        fragment.downloadProgress.setVisibility(View.GONE);
        fragment.openLayout.setVisibility(View.VISIBLE);
        // The prompt shows for any stored value but 1, including the default 0 when the key is
        // missing.
        if (fragment.getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).getInt("score_status", 0) != 1) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Rate us")
                    .setMessage("Download finished. If you like the app, please rate it.")
                    .setPositiveButton("Rate", new RateDialogListener(this))
                    .setNegativeButton("Later", null)
                    .create()
                    .show();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        fragment.downloadStarted = false;
        fragment.downloadProgress.setVisibility(View.GONE);
        fragment.downloadButton.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.getActivity(), "Download failed", Toast.LENGTH_LONG).show();
    }
}
