// Stand-in for PictureSelector 2.x (the app's 2.x API is not served): one picked media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String androidQToPath;
    private String mimeType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String androidQToPath, String mimeType) {
        this.path = path;
        this.androidQToPath = androidQToPath;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** The path: a file path, or a content URI from Android Q on. */
    public String i() {
        return path;
    }

    public void f(String path) {
        this.path = path;
    }

    /** The file path when {@link #getPath()} is a content URI. */
    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String a() {
        return androidQToPath;
    }

    /** The MIME type, e.g. "image/jpeg". */
    public String f() {
        return mimeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMedia) || path == null) {
            return false;
        }
        return path.equals(((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
