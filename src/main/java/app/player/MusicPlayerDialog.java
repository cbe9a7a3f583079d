/*
 * Plays one song in a dialog that the back key and outside touches cannot close, using the
 * MediaPlayer held by the hosting MainActivity. newInstance puts the Song into the arguments,
 * onCreate reads it back, and onCreateView hands this fragment to one listener class per control
 * and to the player's prepared, completion and error callbacks. Those classes work directly on its
 * public fields. A Handler-driven runnable updates the seek bar and time labels every 100 ms from
 * view creation until the close button or onDestroyView removes it.
 */
package app.player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.alnora.alnora.MainActivity;
import com.alnora.alnora.R;

import app.music.core.AppUtils;
import app.music.core.Song;

import java.io.File;
import java.io.IOException;

public class MusicPlayerDialog extends DialogFragment {


    /**
     * Same object as MainActivity.mediaPlayer; onCreateView creates it on the activity if absent,
     * then resets it for the song shown here.
     */
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public TextView openView;
    public LinearLayout openLayout;
    /**
     * OpenFileListener ignores clicks while this is null.
     */
    public File mp3File;
    public ProgressBar loadingProgress;
    public ProgressBar downloadProgress;
    /**
     * Set by DownloadButtonListener and read by CloseDialogListener to decide on the
     * background-download toast.
     */
    public boolean downloadStarted = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * progressUpdater runs there.
     */
    public Handler progressHandler = new Handler();
    public Button downloadButton;


    public TextView songNameView;
    public TextView artistView;


    public LinearLayout playLayout;
    public boolean active = false;
    public Song song;
    public TextView timeView;
    public TextView maxTimeView;
    public SeekBar seekBar;
    public ImageView closeButton;
    public AdView adView;
    /**
     * Polls the player every 100 ms. It reschedules itself even while paused, until
     * CloseDialogListener or onDestroyView removes it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                // Labels use the mm:ss pattern, and they change only while the position does not
                // exceed the duration.
                if (mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    timeView.setText(AppUtils.formatTime("mm:ss", mediaPlayer.getCurrentPosition()));
                    maxTimeView.setText(AppUtils.formatTime("mm:ss", mediaPlayer.getDuration()));
                }
            }
            progressHandler.postDelayed(this, 100);
        }
    };

    public MusicPlayerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the Song that newInstance stored under "tubidymusic"; if the key is absent, song
        // stays null and onCreateView loads nothing.
        song = (Song) mArguments.getSerializable("tubidymusic");
        active = true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_download, container, false);
        closeButton = v.findViewById(R.id.iv_close);
        // The banner placement id comes from the banner string resource; onDestroyView destroys
        // this view.
        adView = new AdView(getActivity(), getResources().getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = v.findViewById(R.id.ad_banner_web);
        adContainer.addView(adView);
        adView.loadAd();
        closeButton.setOnClickListener(new CloseDialogListener(this));
        playButton = v.findViewById(R.id.iv_play);
        playButton.setOnClickListener(new PlayPauseListener(this));
        downloadProgress = v.findViewById(R.id.progress_download);
        seekBar = v.findViewById(R.id.seek_play);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playLayout = v.findViewById(R.id.ll_play);
        loadingProgress = v.findViewById(R.id.progress_loading);
        timeView = v.findViewById(R.id.tv_time);
        maxTimeView = v.findViewById(R.id.tv_time_max);
        TextView qualityView = v.findViewById(R.id.tv_qulity);
        openView = v.findViewById(R.id.tv_open);
        openLayout = v.findViewById(R.id.ll_open);
        openLayout.setOnClickListener(new OpenFileListener(this));
        MainActivity activity = (MainActivity) getActivity();
        // The first dialog creates the player on the activity and later dialogs reuse it, each
        // replacing its three listeners with ones bound to itself.
        if (activity.mediaPlayer == null) {
            activity.mediaPlayer = new MediaPlayer();
        }
        mediaPlayer = activity.mediaPlayer;
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));

        songNameView = v.findViewById(R.id.tv_songname);
        artistView = v.findViewById(R.id.tv_artist);
        // With no song or an empty url, the player is not reset, so it keeps whatever source it
        // had before.
        if (song != null && !TextUtils.isEmpty(song.url)) {
            songNameView.setText(song.songName);
            artistView.setText(song.artist);
            // reset returns the player to the idle state, which setDataSource needs, whatever an
            // earlier dialog left it doing.
            mediaPlayer.reset();

            try {
                mediaPlayer.setDataSource(song.url);
                // Preparation is asynchronous and ends in PlayerPreparedListener; an IOException
                // is only printed and no playback starts.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        downloadButton = v.findViewById(R.id.bt_download);
        downloadButton.setOnClickListener(new DownloadButtonListener(this));
        // Polling starts before preparation ends; isPlaying is false until then, so the early runs
        // only reschedule.
        progressHandler.post(progressUpdater);
        return v;
    }

    @Override
    public void onDestroyView() {
        progressHandler.removeCallbacks(progressUpdater);
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = mDialog;
        if (d != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Width is 90% of the display: a 1080-pixel-wide display gives a 972-pixel dialog, and
            // the height wraps the content.
            d.getWindow().setLayout((int) (displaymetrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), mTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false); // to prevent dialog closing
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the back key, so back never closes the dialog; all other
                // keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    /**
     * The Song must be Serializable, and it travels in the argument bundle that the framework
     * returns to onCreate, also after recreation.
     */
    public static MusicPlayerDialog newInstance(Song song) {
        MusicPlayerDialog musicPlayerDialog = new MusicPlayerDialog();
        Bundle args = new Bundle();
        args.putSerializable("tubidymusic", song);
        musicPlayerDialog.setArguments(args);
        return musicPlayerDialog;
    }

}
