/*
 * Response with a nullable list of daily risk entries and remainCount.
 */
package com.nd.truck.data.network.bean

data class DayRiskResponse(
    var data: MutableList<DayRskEntity>?,
    var remainCount: String?,
)
