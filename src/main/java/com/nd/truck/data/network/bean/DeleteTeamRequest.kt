/*
 * Request body naming, by groupId, the team to delete.
 */
package com.nd.truck.data.network.bean

data class DeleteTeamRequest(var groupId: String)
