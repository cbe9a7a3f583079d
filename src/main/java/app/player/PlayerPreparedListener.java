package app.player;

import android.media.MediaPlayer;
import android.view.View;

import com.alnora.alnora.R;

import app.music.core.AppUtils;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{

    public final MusicPlayerDialog player;

    public PlayerPreparedListener(MusicPlayerDialog player){
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        //开始播放
        player.playLayout.setVisibility(View.VISIBLE);
        player.loadingProgress.setVisibility(View.GONE);


        player.playButton.setImageResource(R.mipmap.pause_icon);
        player.timeView.setText(AppUtils.formatTime("mm:ss",mediaPlayer.getCurrentPosition()));
        player.maxTimeView.setText(AppUtils.formatTime("mm:ss",mediaPlayer.getDuration()));

        mediaPlayer.start();

        player.seekBar.setProgress(0);
        player.seekBar.setMax(mediaPlayer.getDuration());
    }
}
