/*
 * Opens the downloaded file in another app. An existing file becomes a FileProvider content URI
 * inside an ACTION_VIEW intent with type audio/mpeg and read permission, which is started from the
 * hosting activity. A missing file or no matching app gives a toast, and a null file does nothing.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

public class OpenFileListener implements View.OnClickListener {

    public final MusicPlayerDialog dialog;

    public OpenFileListener(MusicPlayerDialog musicPlayerDialog) {
        this.dialog = musicPlayerDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mp3File != null) {
            if (dialog.mp3File.exists()) {
                // The authority is the package name with "provider" appended directly, and it must
                // match a declared FileProvider.
                Uri uri = FileProvider.getPathStrategy(
                        dialog.getActivity(), dialog.getActivity().getPackageName() + "provider"
                ).getUriForFile(dialog.mp3File);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "audio/mpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                }
                // On Marshmallow and earlier the viewer starts in a new task.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // resolveActivity is null when no installed app handles audio/mpeg, so the toast
                // replaces a failing start.
                if (intent.resolveActivity(dialog.getActivity().getPackageManager()) != null) {
                    // start the player through the activity hosting this fragment
                    FragmentHostCallback host = dialog.mHost;
                    if (host == null) {
                        throw new IllegalStateException("Fragment " + dialog + " not attached to Activity");
                    }
                    FragmentActivity hostActivity = ((FragmentActivity.HostCallbacks) host).mActivity;
                    // The flag stays raised only during the start call; finally clears it even if
                    // startActivityForResult throws.
                    hostActivity.mStartedActivityFromFragment = true;
                    try {
                        // Request code -1 asks for no result back.
                        ActivityCompat.startActivityForResult(hostActivity, intent, -1, null);
                    } finally {
                        hostActivity.mStartedActivityFromFragment = false;
                    }
                } else {
                    Toast.makeText(dialog.getActivity(), "No app installed to play this file", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(dialog.getActivity(), "Mp3 files don't exist", Toast.LENGTH_LONG).show();
            }
        }
    }
}
