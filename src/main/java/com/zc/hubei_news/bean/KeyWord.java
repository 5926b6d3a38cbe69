/*
 * Maps a search keyword row for the xUtils database: table am_search with columns id, word and
 * time.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "am_search")
public class KeyWord implements Serializable {
    /**
     * isId = true makes id the table's primary key column.
     */
    @Column(name = "id", isId = true)
    private int _id;
    @Column(name = "word")
    private String word;
    /**
     * time is a long; the class attaches no unit to it.
     */
    @Column(name = "time")
    private long time;
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
