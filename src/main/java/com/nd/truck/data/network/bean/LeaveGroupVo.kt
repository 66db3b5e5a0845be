/*
 * Pairs a group id with the isCdxGroup flag, like EnterGroupVo but without coordinates.
 */
package com.nd.truck.data.network.bean

data class LeaveGroupVo(
    var groupId: String,
    var isCdxGroup: Boolean
)
