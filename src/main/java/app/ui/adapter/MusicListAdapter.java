/*
 * Lists songs in adapter_music rows with name, artist and time. The public items list is read on
 * each call, positions act as ids, and row views are reused through a holder kept in the view tag.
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

public class MusicListAdapter extends BaseAdapter {

    /**
     * Read live, not copied; call notifyDataSetChanged after changing it.
     */
    public List<Song> items = new ArrayList<>();
    public int mode = 0;
    public Context context;

    public MusicListAdapter(Context context) {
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
        MusicListViewHolder viewHolder;
        // A null convertView means a new row: it is inflated once and its views are looked up
        // once; later binds take them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_music, parent, false);
            viewHolder = new MusicListViewHolder();
            viewHolder.songNameView = (TextView) convertView.findViewById(R.id.tv_songname);
            viewHolder.artistView = (TextView) convertView.findViewById(R.id.tv_artist);
            viewHolder.downloadButton = (ImageView) convertView.findViewById(R.id.iv_download);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MusicListViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a reused row shows nothing left from its
        // previous song.
        final Song song = items.get(position);
        viewHolder.songNameView.setText(song.songName);
        viewHolder.artistView.setText(song.artist);
        // A fresh listener replaces the earlier song's listener on each bind; clicking it does
        // nothing.
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.timeView.setText(song.time);
        return convertView;
    }


    public class MusicListViewHolder {
        public TextView songNameView;
        public TextView artistView;
        public ImageView downloadButton;
        public TextView timeView;
    }
}
