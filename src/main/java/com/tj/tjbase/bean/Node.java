package com.tj.tjbase.bean;

/**
 * 站点（节点）：编码、名称、媒资地址和 token
 */
public class Node {
    private String nodeCode = "";
    private String name = "";
    private String mmsUrl = "";
    private String mmsToken = "";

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
}
