/*
 * Bean for message counts: a grand total, counts per message type keyed by type name, and two
 * further totals, all read and written through plain getters and setters.
 */
package com.zc.hubei_news.ui.message.bean;

import java.util.Map;

public class MessageCount {
    /**
     * total : 1
     * msgTypeNums : {"NEWS":1,"TEXT_AI":0,"NOTICE":0,"SYSTEM":0,"ACTIVITY":0}
     * sitTotal : 0
     * msgTypeTotal : 1
     */

    private int total;
    /**
     * NEWS : 1
     * TEXT_AI : 0
     * NOTICE : 0
     * SYSTEM : 0
     * ACTIVITY : 0
     */

    private Map<String, Integer> msgTypeNums;
    private int sitTotal;
    private int msgTypeTotal;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored map itself, or null if it was never set. get on an absent type key
     * returns null, so unboxing the value to int needs a check.
     */
    public Map<String, Integer> getMsgTypeNums() {
        return msgTypeNums;
    }

    public void setMsgTypeNums(Map<String, Integer> msgTypeNums) {
        this.msgTypeNums = msgTypeNums;
    }

    public int getSitTotal() {
        return sitTotal;
    }

    public void setSitTotal(int sitTotal) {
        this.sitTotal = sitTotal;
    }

    public int getMsgTypeTotal() {
        return msgTypeTotal;
    }

    public void setMsgTypeTotal(int msgTypeTotal) {
        this.msgTypeTotal = msgTypeTotal;
    }

}
