/*
 * Address, port and retry setting of one upload server; UploadService reads these values when it
 * opens a socket for a file.
 */
package com.zc.hubei_news.ui.baoliao.bean;

/**
 * 文件上传服务器的地址（serverIp:port）
 */
public class SocketConfig {
    private String serverIp;
    private int port;
    /**
     * UploadService.connect treats this as the total number of connection attempts and uses one
     * attempt when it is zero or negative.
     */
    private int retryCount;//连接失败时的重试次数

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public SocketConfig(String serverIp, int port, int retryCount) {
        this.serverIp = serverIp;
        this.port = port;
        this.retryCount = retryCount;
    }
}
