/*
 * Holds a node code, a name and two mms strings, each starting as the empty string rather than
 * null.
 */
package com.zc.hubei_news.bean;

public class Node {
    private String nodeCode = "";
    private String name = "";
    private String mmsUrl = "";
    private String mmsToken = "";

    public Node() {

    }

    /**
     * Sets only nodeCode and name; mmsUrl and mmsToken keep their empty defaults, and null
     * arguments are stored as null.
     */
    public Node(String nodeCode, String name) {
        this.nodeCode = nodeCode;
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }

    @Override
    public String toString() {
        // Prints only nodeCode and name, leaving mmsUrl and mmsToken out.
        return "Node{" +
                "nodeCode='" + nodeCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
