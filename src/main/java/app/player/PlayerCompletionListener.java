package app.player;

import android.media.MediaPlayer;

import com.alnora.alnora.R;

import app.music.core.AppUtils;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerDialog dialog;

    public PlayerCompletionListener(MusicPlayerDialog player) {
        this.dialog = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        dialog.playButton.setImageResource(R.mipmap.play_icon);
        dialog.seekBar.setProgress(0);
        dialog.timeView.setText(AppUtils.formatTime("mm:ss", 0));
    }

}
