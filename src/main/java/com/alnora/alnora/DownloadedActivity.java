/*
 * Builds one Song per file in the download folder, with only title and path set, and shows them
 * through DownloadedAdapter.
 */
package com.alnora.alnora;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.music.core.AppUtils;
import app.music.core.Song;
import app.ui.adapter.DownloadedAdapter;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the files in the download folder, each with its name and path.
 */
public class DownloadedActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        DownloadedAdapter adapter = new DownloadedAdapter(this);
        File[] files = new File(AppUtils.getDownloadPath()).listFiles();
        // listFiles returns null when the folder cannot be listed, which leaves the list empty.
        if (files != null) {
            // File compares by path, and all files share one folder, so the rows come in file-name
            // order.
            Arrays.sort(files);
            for (File file : files) {
                Song song = new Song();
                song.title = file.getName();
                song.path = file.getAbsolutePath();
                adapter.items.add(song);
            }
        }
        ListView listView = findViewById(R.id.list_downloaded);
        listView.setAdapter(adapter);
    }
}
