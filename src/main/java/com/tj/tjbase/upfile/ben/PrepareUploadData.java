/*
 * Read-only holder for the identifier returned when a video upload is prepared.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 视频准备上传的返回：上传时作为 sourceid 传回的标识
 */
public class PrepareUploadData {
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }
}
