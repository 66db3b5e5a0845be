/*
 * Selectable option with display text and an id, usable as a Gson model.
 */
package com.nd.truck.model;

import com.google.gson.annotations.SerializedName;

public class ServiceStatusBean {
    /**
     * Gson reads the JSON key description into showText and value into id; isSelected has no
     * annotation, so it maps to a key named isSelected and stays false when that key is absent.
     */
    @SerializedName("description")
    public String showText;
    @SerializedName("value")
    public String id;
    public boolean isSelected;

    public ServiceStatusBean(String id, String showText, boolean isSelected) {
        this.id = id;
        this.showText = showText;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getShowText() {
        return showText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
