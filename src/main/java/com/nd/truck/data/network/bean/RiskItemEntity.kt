/*
 * Pairs a time label with a count, both kept as non-null strings.
 */
package com.nd.truck.data.network.bean

data class RiskItemEntity(
    var time: String,
    var count: String
)
