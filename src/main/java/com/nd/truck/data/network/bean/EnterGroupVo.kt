/*
 * Holds a group id, the isCdxGroup flag and a latitude and longitude position.
 */
package com.nd.truck.data.network.bean

data class EnterGroupVo(
    var groupId: String,
    var isCdxGroup: Boolean,
    var latitude: Double,
    var longitude: Double
)
