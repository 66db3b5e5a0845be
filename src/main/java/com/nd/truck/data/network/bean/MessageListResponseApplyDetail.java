package com.nd.truck.data.network.bean;

/**
 * A team application carried by a team message.
 */
public class MessageListResponseApplyDetail {
    public String id;
    public String username;
    public String imgUrl;
    public boolean dealed;
    public String applyResultCode;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** Handled: as the server listed it, or passed or refused here since (applyResultCode set). */
    public boolean isDealed() {
        return dealed || applyResultCode != null;
    }

    public void setApplyResultCode(String applyResultCode) {
        this.applyResultCode = applyResultCode;
    }
}
