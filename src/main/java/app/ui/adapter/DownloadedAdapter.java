/*
 * Backs a list of downloaded songs, showing each Song's title and path in an adapter_downloaded
 * row. The adapter reads the public items list on every call, and rows are recycled through a
 * holder kept in each view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnora.alnora.R;

import app.music.core.Song;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BaseAdapter {

    /**
     * Not copied; callers change it and call notifyDataSetChanged for the list to show it.
     */
    public List<Song> items = new ArrayList<>();
    public int mode = 1;
    public Context context;

    public DownloadedAdapter(Context context) {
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
        // The position is the id, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadedViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_downloaded, parent, false);
            viewHolder = new DownloadedViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.pathView = (TextView) convertView.findViewById(R.id.tv_path);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DownloadedViewHolder) convertView.getTag();
        }
        final Song song = items.get(position);
        viewHolder.titleView.setText(song.title);
        viewHolder.pathView.setText(song.path);
        return convertView;
    }


    public class DownloadedViewHolder {
        public TextView titleView;
        public TextView pathView;

    }
}
