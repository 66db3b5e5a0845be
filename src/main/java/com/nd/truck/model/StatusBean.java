/*
 * Selectable filter option that pairs display text with a status value and a selected flag. The
 * status is typed by the nested StatusEum interface, so one list of StatusBean can hold values
 * from any of its three enums.
 */
package com.nd.truck.model;

public class StatusBean {

    public String showText;
    public StatusEum eum;
    public boolean isSelected;

    public StatusBean(StatusEum eum, String showText, boolean isSelected) {
        this.eum = eum;
        this.showText = showText;
        this.isSelected = isSelected;
    }

    public StatusEum getEum() {
        return eum;
    }

    public String getShowText() {
        return showText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEum(StatusEum eum) {
        this.eum = eum;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * Empty marker interface implemented by all three nested enums. Each enum has its own ALL
     * constant, so OnlineStatusEum.ALL and TiredStatusEum.ALL are distinct values.
     */
    public interface StatusEum {

        /**
         * 在线不在线状态
         */
        enum OnlineStatusEum implements StatusEum {
            ALL,
            ONLINE,
            NOT_ONLINE
        }

        /**
         * 服务状态枚举类
         */
        enum ServiceStatusEum implements StatusEum {
            ALL,

            SERVICE_EXPIRE_TOBE,
            SERVICE_EXPIRE_ALREADY,
            INSPECTION_EXPIRE_TOBE,
            INSPECTION_EXPIRE_ALREADY,
            INSURANCE_EXPIRE_TOBE,
            INSURANCE_EXPIRE_ALREADY
        }

        /**
         * 疲劳状态枚举类
         */
        enum TiredStatusEum implements StatusEum {
            ALL,
            TODAY_TIRED
        }
    }
}
