/*
 * Public-field record of an upload's progress, content id, thumbnail path and flags.
 */
package com.nd.truck.model;

public class UploadEvent {
    public int progress;
    public long contentId;
    public String thumbnailPath;
    public boolean done;
    public boolean isEdit;
    public int modePosition;
    public boolean isFailed;        //是否发送失败
}
