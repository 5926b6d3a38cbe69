package com.tj.huodong.bean;

/**
 * Result of a file upload: the picture id for an image, the stream id for a video.
 */
public class UploadPicBean {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
