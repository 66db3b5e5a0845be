/*
 * Body carrying the chosen role as a numeric roleId.
 */
package com.nd.truck.data.network.bean;

public class SelectRoleRequestBean {
    public int roleId;

    public SelectRoleRequestBean(int roleId) {
        this.roleId = roleId;
    }
}
