package app.music.core;

import java.io.Serializable;

/**
 * One song of a search result or of the download folder. time is the length as text (mm:ss),
 * duration the length in milliseconds; url is where it streams from, path the local file.
 */
public class Song implements Serializable {
    public String songName;
    public String artist;
    public String album;
    public String title;
    public String url;
    public String path;
    public String hash;
    public String time;
    public int duration;
}
