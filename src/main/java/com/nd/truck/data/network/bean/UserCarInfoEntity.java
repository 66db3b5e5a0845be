package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * A user's card: name, avatar, role, whether the current user follows them, the remark given to
 * them and their cars.
 */
public class UserCarInfoEntity {
    public String userName;
    public String headImg;
    public String role;
    public String remark;
    public boolean isFocus;
    public List<BindCarEntity> carList;

    public static class BindCarEntity {
        public String plateNum;
    }
}
