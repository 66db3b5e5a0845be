/*
 * Holds one team name, which may be null since no default is given.
 */
package com.nd.truck.data.network.bean

data class MyTeamEntity(
    var name: String?
)
