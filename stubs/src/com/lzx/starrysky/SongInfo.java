/*
 * Stand-in for StarrySky's com.lzx.starrysky.SongInfo (a Kotlin class upstream): one audio item of
 * the play queue. Java reaches its helpers through SongInfo.Companion, as it does for the Kotlin
 * companion object: the song id is built from and read back as "id_contentId_fromFlag", and the
 * artist as "source|publishTime".
 */
package com.lzx.starrysky;

import java.util.HashMap;

public class SongInfo {

    public static final Companion Companion = new Companion();

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private String artist = "";
    private long duration = -1;
    private HashMap<String, String> headData;
    private boolean controlShow = true;

    public SongInfo() {
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /** Length in ms; -1 when unknown. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public HashMap<String, String> getHeadData() {
        return headData;
    }

    public void setHeadData(HashMap<String, String> headData) {
        this.headData = headData;
    }

    public boolean getControlShow() {
        return controlShow;
    }

    public void setControlShow(boolean controlShow) {
        this.controlShow = controlShow;
    }

    /** Helpers over the song id and artist formats (the companion object upstream). */
    public static final class Companion {

        private static final String ID_SEPARATOR = "_";
        private static final String ARTIST_SEPARATOR = "|";

        private Companion() {
        }

        public String buildSongId(int id, int contentId, int fromFlag) {
            return id + ID_SEPARATOR + contentId + ID_SEPARATOR + fromFlag;
        }

        private int idPart(SongInfo songInfo, int index) {
            String[] parts = songInfo.getSongId().split(ID_SEPARATOR);
            if (parts.length != 3) {
                throw new IllegalArgumentException("not a built song id: " + songInfo.getSongId());
            }
            return Integer.parseInt(parts[index]);
        }

        public int getId(SongInfo songInfo) {
            return idPart(songInfo, 0);
        }

        public int getContentId(SongInfo songInfo) {
            return idPart(songInfo, 1);
        }

        public int getFromFlag(SongInfo songInfo) {
            return idPart(songInfo, 2);
        }

        public String buildArtist(String source, String publishTime) {
            return (source == null ? "" : source) + ARTIST_SEPARATOR + (publishTime == null ? "" : publishTime);
        }

        public String getSource(SongInfo songInfo) {
            String artist = songInfo.getArtist() == null ? "" : songInfo.getArtist();
            int index = artist.lastIndexOf(ARTIST_SEPARATOR);
            return index < 0 ? artist : artist.substring(0, index);
        }

        public String getPublishTime(SongInfo songInfo) {
            String artist = songInfo.getArtist() == null ? "" : songInfo.getArtist();
            int index = artist.lastIndexOf(ARTIST_SEPARATOR);
            return index < 0 ? "" : artist.substring(index + 1);
        }

        /** The cover to show: the song's cover. */
        public String getShowCoverUrl(SongInfo songInfo) {
            return songInfo.getSongCover() == null ? "" : songInfo.getSongCover();
        }
    }
}
