/*
 * One car report row whose type picks the section it fills; other fields default to empty strings,
 * null, or dateType 1.
 */
package com.nd.truck.data.network.bean

import h.d.a.a.a.b.b

data class CarReportEntity(
    val type: Int,// 类型
    var riskList: List<RiskEntity>? = null,
    var carPlate: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var carId: String = "",
    var dateType: Int = 1,
    var mileTotal: Double? = null,//里程统计
    var mileAvg: Double? = null,//里程统计
    var dailyMile: List<Double>? = null,
    var ratio: List<List<Double>>? = null,
) : b {
    /**
     * Returns type unchanged, so type should match a constant below.
     */
    override fun getItemType(): Int = type

    companion object {
        const val TYPE_PLATE = 1// 车牌号
        const val TYPE_EFFICIENCY = 2// 营运效率
        const val TYPE_RISK = 3 // 风险分析
        const val TYPE_MILEAGE = 4// 行驶里程
    }
}
