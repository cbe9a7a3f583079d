/*
 * Shows songs in adapter_music_shared rows with name, artist and time. The public items list is
 * read on each call, positions serve as ids, and rows are reused through a holder kept in each
 * view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.alnora.R;

import app.music.core.Song;

import java.util.ArrayList;
import java.util.List;

public class SharedMusicAdapter extends BaseAdapter {

    /**
     * Not copied; the list shows changes after notifyDataSetChanged.
     */
    public List<Song> items = new ArrayList<>();
    public int mode = 1;
    public Context context;

    public SharedMusicAdapter(Context context) {
        this.context = context;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharedMusicViewHolder viewHolder;
        // A new row is inflated and its views are found once; recycled rows take the holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_music_shared, parent, false);
            viewHolder = new SharedMusicViewHolder();
            viewHolder.songNameView = (TextView) convertView.findViewById(R.id.tv_songname);
            viewHolder.artistView = (TextView) convertView.findViewById(R.id.tv_artist);
            viewHolder.downloadButton = (ImageView) convertView.findViewById(R.id.iv_download);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SharedMusicViewHolder) convertView.getTag();
        }
        // All three text fields are set on each call, so recycled rows carry no text from another
        // song.
        final Song song = items.get(position);
        viewHolder.songNameView.setText(song.songName);
        viewHolder.artistView.setText(song.artist);
        // Each bind replaces the row's earlier listener with a new one, whose click does nothing.
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.timeView.setText(song.time);
        return convertView;
    }


    public class SharedMusicViewHolder {
        public TextView songNameView;
        public TextView artistView;
        public ImageView downloadButton;
        public TextView timeView;
    }
}
