/*
 * Closes MusicPlayerDialog from its close button: it stops the 100 ms progress polling, clears the
 * active flag, shows a toast if a download was started, then dismisses the dialog.
 */
package app.player;

import android.view.View;
import android.widget.Toast;

import com.alnora.alnora.MainActivity;

import java.util.Random;

public class CloseDialogListener implements View.OnClickListener {
    public final MusicPlayerDialog dialog;

    public CloseDialogListener(MusicPlayerDialog musicPlayerDialog) {
        this.dialog = musicPlayerDialog;
    }

    @Override
    public void onClick(View v) {
        Random random = new Random();
        // The bound 4 gives values 0 to 3, and only 1 loads an ad, so about one close in four
        // shows one.
        int randomNumber = random.nextInt(4);

        if (randomNumber == 1) {
            ((MainActivity) dialog.getActivity()).loadInterstitialAd();
        }
        dialog.progressHandler.removeCallbacks(dialog.progressUpdater);
        dialog.active = false;
        if(dialog.downloadStarted)
        {
            Toast.makeText(dialog.getActivity(),"Downloading in the background...", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
