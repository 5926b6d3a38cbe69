/*
 * Carries a column id. PlayEvent is a public static, non-final string shared by all instances.
 */
package com.zc.hubei_news.event;

public class PlayAudioEvent {

    public static String PlayEvent = "PlayAudioEvent";
    private int columnId;

    public int getColumnId() {
        return columnId;
    }
    public PlayAudioEvent(int columnId){
        this.columnId = columnId;

    }
}
