/*
 * Fixed absolute cache directories, one for each kind of content, each ending in a slash so a file
 * name can be appended directly; getPath returns the same string as the public field.
 */
package com.nd.truck.enums;

/**
 * 缓存目录
 */
public enum CacheDirEnum {
    CACHE_APP("/mnt/sdcard/chudaoxing/app/"),
    CACHE_IMAGE("/mnt/sdcard/chudaoxing/image/"),
    CACHE_VIDEO("/mnt/sdcard/chudaoxing/video/"),
    CACHE_AUDIO("/mnt/sdcard/chudaoxing/audio/"),
    CACHE_APK("/mnt/sdcard/chudaoxing/apk/");

    public String path;

    CacheDirEnum(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
