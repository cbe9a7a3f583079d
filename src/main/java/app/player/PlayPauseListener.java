/*
 * Toggles the dialog's MediaPlayer from the play button and swaps the icon: pause while playing,
 * play while paused.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import com.alnora.alnora.R;

public class PlayPauseListener implements View.OnClickListener {
    public final MusicPlayerDialog dialog;

    public PlayPauseListener(MusicPlayerDialog musicPlayerDialog) {
        this.dialog = musicPlayerDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mediaPlayer.isPlaying()) {
            dialog.mediaPlayer.pause();
            // The icon shows the action the next click will take.
            dialog.playButton.setImageResource(R.mipmap.play_icon);
        } else {
            dialog.mediaPlayer.start();
            dialog.playButton.setImageResource(R.mipmap.pause_icon);
        }
    }
}
