/*
 * One row of LOGIN_FIRST_LOGIN_ITEM: a key with a user id, a role and a time, all kept as strings.
 * LoginFirstLoginItemDao fills it through the four-argument constructor and reads it through the
 * getters.
 */
package com.nd.truck.data.sqlite.bean;

/**
 * A user's last login time per role, to tell the first login of a day.
 */
public class LoginFirstLoginItem {

    /**
     * null until insert, when the DAO sets it from the new row id.
     */
    public Long id;
    public String userId;
    public String role;
    /**
     * Stored as TEXT; this class gives no format, so any comparison of times depends on the
     * strings written.
     */
    public String time;

    public LoginFirstLoginItem() {
    }

    public LoginFirstLoginItem(Long id, String userId, String role, String time) {
        this.id = id;
        this.userId = userId;
        this.role = role;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
