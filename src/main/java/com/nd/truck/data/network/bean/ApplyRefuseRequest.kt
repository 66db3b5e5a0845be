/*
 * Request body naming one id to refuse; resultEum defaults to REFUSED.
 */
package com.nd.truck.data.network.bean

data class ApplyRefuseRequest(
    var id: String,
    var resultEum: String = "REFUSED",
)
