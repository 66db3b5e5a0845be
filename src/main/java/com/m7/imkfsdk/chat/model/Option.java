package com.m7.imkfsdk.chat.model;

/**
 * One choice of a tag list: its text and whether it is selected.
 */
public class Option {
    public String name;
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
