/*
 * Holds a group id, a child flag and three status strings as one mutable value.
 */
package com.nd.truck.data.network.bean

data class VehiclesRequest(
    var groupId: String,
    var hasChild: Boolean,
    var onlineStatusEum: String,
    var serviceStatusEum: String,
    var tiredStatusEum: String
)
