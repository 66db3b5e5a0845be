/*
 * Request body that carries the ids string for a pass call.
 */
package com.nd.truck.data.network.bean

data class ApplyPassRequest(
    var ids: String,
)
