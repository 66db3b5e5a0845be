/*
 * Holds the app-update details: a numeric version, a public version string, a force flag, a
 * package link, notice text and upload time, with plain getters and setters.
 */
package com.nd.truck.data.network.bean;

/**
 * App版本更新实体
 */
public class AppUpdateBean {

    /**
     * Numeric version held as a long, separate from the display string editionOut.
     */
    public long edition;//新的版本号
    public String editionOut;//新版本app版本对外公布
    /**
     * Stored as an int flag, not a boolean; the getter returns it unchanged, so callers decide
     * which values mean a forced update.
     */
    public int isForce;//是否强制更新
    public String packageUrl;//apk链接
    public String remarks;//公告
    public String uploadTime;//apk上传时间

    public long getEdition() {
        return edition;
    }

    public String getEditionOut() {
        return editionOut;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setEdition(long edition) {
        this.edition = edition;
    }

    public void setEditionOut(String editionOut) {
        this.editionOut = editionOut;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}
