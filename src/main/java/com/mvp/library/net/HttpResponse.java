/*
 * Generic envelope that Gson fills from every API reply; RxHelper.handleResult unwraps data when
 * isSuccess holds and otherwise raises message as the error.
 */
package com.mvp.library.net;

/**
 * The server's envelope: {"suc":1,"message":"","data":{...}}. suc == 1 means success.
 */
public class HttpResponse<T> {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Any other value counts as failure, including 0, which is what suc holds when the key is
        // absent.
        return suc == 1;
    }
}
