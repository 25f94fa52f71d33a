/*
 * Immutable holder for one track's title, artist and file path as MusicPlayActivity reads them
 * from MediaStore; the path is what MediaPlayer.setDataSource receives.
 */
package com.ralsalix.baile.music;

/** One track of the phone's music. */
public class MusicData {
    private final String musicName;
    private final String musicAuthor;
    private final String musicPath;

    public MusicData(String musicName, String musicAuthor, String musicPath) {
        this.musicName = musicName;
        this.musicAuthor = musicAuthor;
        this.musicPath = musicPath;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public String getMusicPath() {
        return musicPath;
    }
}
