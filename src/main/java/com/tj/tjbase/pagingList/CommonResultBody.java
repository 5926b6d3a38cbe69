/*
 * Generic response envelope with a success flag, a message and a typed data payload;
 * PagingListDataWrap only builds one after the raw JSON's suc value equals "1".
 */
package com.tj.tjbase.pagingList;

public class CommonResultBody<T> {

    /**
     * 是否成功
     */
    private String suc;
    /**
     * 返回消息描述
     */
    private String message;
    /**
     * 返回数据
     */
    private T data;

    public String getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setSuc(String suc) {
        this.suc = suc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

}
