/*
 * Wraps a nullable list of RiskEntity, so null and an empty list stay distinct.
 */
package com.nd.truck.data.network.bean

data class RiskListEntity(
    var data: List<RiskEntity>?
)
