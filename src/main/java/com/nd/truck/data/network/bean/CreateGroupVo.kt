/*
 * Request body for a new group, with its name, type and coordinates.
 */
package com.nd.truck.data.network.bean

data class CreateGroupVo(
    var groupName: String,
    var groupType: String,
    var latitude: Double,
    var longitude: Double,
)
