/*
 * Mutable holder for one upload's state: a progress value, a tag string, a path and two flags. The
 * flags are boxed Booleans, so getEdit and getDone return null until set, and unboxing them then
 * throws NullPointerException.
 */
package com.nd.truck.model;

public class CircleUploadInfo {
    public int progress;
    public String TAG;
    public String IDpath;
    public Boolean isEdit;
    public Boolean done;

    public Boolean getDone() {
        return done;
    }

    public Boolean getEdit() {
        return isEdit;
    }

    public String getIDpath() {
        return IDpath;
    }

    public int getProgress() {
        return progress;
    }

    public String getTAG() {
        return TAG;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    public void setIDpath(String IDpath) {
        this.IDpath = IDpath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
