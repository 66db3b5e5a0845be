/*
 * Pairs a group id with a new group name, both mutable and non-null.
 */
package com.nd.truck.data.network.bean

data class UpdateTeamNameRequest (
    var groupId: String,
    var groupName: String
)
