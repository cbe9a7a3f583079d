/*
 * Shows search results as adapter_music rows with name, artist and time. The public items list is
 * read directly on each call, positions are the ids, and rows are recycled through a holder in
 * each view's tag.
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

public class MusicSearchAdapter extends BaseAdapter {

    /**
     * Held by reference; edits appear once notifyDataSetChanged is called.
     */
    public List<Song> items = new ArrayList<>();
    public int mode = 1;
    public Context context;

    public MusicSearchAdapter(Context context) {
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
        MusicSearchViewHolder viewHolder;
        // Only new rows are inflated and looked up; recycled rows reuse the holder stored in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_music, parent, false);
            viewHolder = new MusicSearchViewHolder();
            viewHolder.songNameView = (TextView) convertView.findViewById(R.id.tv_songname);
            viewHolder.artistView = (TextView) convertView.findViewById(R.id.tv_artist);
            viewHolder.downloadButton = (ImageView) convertView.findViewById(R.id.iv_download);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MusicSearchViewHolder) convertView.getTag();
        }
        // Every field is set again on each call, so recycled rows never show an earlier song's
        // text.
        final Song song = items.get(position);
        viewHolder.songNameView.setText(song.songName);
        viewHolder.artistView.setText(song.artist);
        // A new listener is attached on each bind and overrides the one from the row's previous
        // song; its click does nothing.
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.timeView.setText(song.time);
        return convertView;
    }


    public class MusicSearchViewHolder {
        public TextView songNameView;
        public TextView artistView;
        public ImageView downloadButton;
        public TextView timeView;
    }
}
