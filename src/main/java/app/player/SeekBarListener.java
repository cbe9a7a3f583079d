/*
 * Seeks the dialog's MediaPlayer when the user releases the seek bar; changes while dragging are
 * ignored.
 */
package app.player;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerDialog dialog;

    public SeekBarListener(MusicPlayerDialog musicPlayerDialog) {
        this.dialog = musicPlayerDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is used directly as a position in milliseconds, the same units progressUpdater
        // writes from getCurrentPosition.
        dialog.mediaPlayer.seekTo(seekBar.getProgress());
    }
}
