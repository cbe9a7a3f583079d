/*
 * Shows songs in adapter_music rows with name, artist and time. Row views are recycled through a
 * holder stored in each view's tag, the public items list is read directly, and positions serve as
 * item ids.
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

public class MusicAdapter extends BaseAdapter {

    /**
     * Not copied; changes show after notifyDataSetChanged.
     */
    public List<Song> items = new ArrayList<>();
    public int mode = 1;
    public Context context;

    public MusicAdapter(Context context) {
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
        MusicViewHolder viewHolder;
        // Inflation and findViewById run only for a new row; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_music, parent, false);
            viewHolder = new MusicViewHolder();
            viewHolder.songNameView = (TextView) convertView.findViewById(R.id.tv_songname);
            viewHolder.artistView = (TextView) convertView.findViewById(R.id.tv_artist);
            viewHolder.downloadButton = (ImageView) convertView.findViewById(R.id.iv_download);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MusicViewHolder) convertView.getTag();
        }
        // Each call sets all three text fields, so a recycled row keeps no text from its previous
        // song.
        final Song song = items.get(position);
        viewHolder.songNameView.setText(song.songName);
        viewHolder.artistView.setText(song.artist);
        // Each bind attaches a new listener that replaces the one left from an earlier song; its
        // click does nothing.
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.timeView.setText(song.time);
        return convertView;
    }


    public class MusicViewHolder {
        public TextView songNameView;
        public TextView artistView;
        public ImageView downloadButton;
        public TextView timeView;
    }
}
