/*
 * Request body naming the group and the user to remove from it.
 */
package com.nd.truck.data.network.bean

data class DeleteTeamMemberRequest(var groupId: String, var userId: String)
