/*
 * Holds a risk count, description and scene as nullable strings, plus two risk type codes.
 */
package com.nd.truck.data.network.bean

data class RiskEntity(
    var count: String?,
    var desc: String?,
    var scene: String?
){
    companion object{
        // 超速驾驶
        const val TYPE_OVER_SPEED = "OVER_SPEED"
        // 疲劳驾驶
        const val TYPE_FATIGUE_DRIVING = "FATIGUE_DRIVING"
    }
}
