/*
 * Stores where an audio playlist came from and which page of it was loaded, so the list can be
 * fetched further later. It is a plain Serializable holder with a getter and setter for each field
 * and no logic. Every int starts at 0 until it is set, so a fresh object's audioFrom matches
 * neither of the two listed sources.
 */
package com.tj.tjbase.common;

import java.io.Serializable;

/**
 * 音频播放列表的来源信息：从哪个栏目/专题、第几页进入，用于续取播放列表
 */
public class AudioType implements Serializable {

    /** 音频来源：1 栏目列表，2 专题 */
    private int audioFrom;
    /** 栏目id */
    private int audioColumnId;
    /** 专题id */
    private int audioSpecialId;
    /** 专题分类id */
    private int audioClassifyId;
    /** 页码 */
    private int audioPageNo;
    /** 每页条数 */
    private int audioPageSize;

    /**
     * Per the field comment this is 1 or 2, or 0 if it was never set.
     */
    public int getAudioFrom() {
        return audioFrom;
    }

    public void setAudioFrom(int audioFrom) {
        this.audioFrom = audioFrom;
    }

    public int getAudioColumnId() {
        return audioColumnId;
    }

    public void setAudioColumnId(int audioColumnId) {
        this.audioColumnId = audioColumnId;
    }

    public int getAudioSpecialId() {
        return audioSpecialId;
    }

    public void setAudioSpecialId(int audioSpecialId) {
        this.audioSpecialId = audioSpecialId;
    }

    public int getAudioClassifyId() {
        return audioClassifyId;
    }

    public void setAudioClassifyId(int audioClassifyId) {
        this.audioClassifyId = audioClassifyId;
    }

    public int getAudioPageNo() {
        return audioPageNo;
    }

    public void setAudioPageNo(int audioPageNo) {
        this.audioPageNo = audioPageNo;
    }

    public int getAudioPageSize() {
        return audioPageSize;
    }

    public void setAudioPageSize(int audioPageSize) {
        this.audioPageSize = audioPageSize;
    }
}
