/*
 * Pairs an integer event code with a typed payload; both are set only in the constructor.
 */
package com.tj.tjbase.utils.even;

/**
 * EventBus 消息：code 区分事件，data 为携带的数据
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
