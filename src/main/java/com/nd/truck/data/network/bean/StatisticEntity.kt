/*
 * Holds total and average mileage, daily mileage and nested ratio lists, all nullable.
 */
package com.nd.truck.data.network.bean

data class StatisticEntity(
    var mileTotal: Double?,
    var mileAvg: Double?,
    var dailyMile: List<Double>?,
    var ratio: List<List<Double>>?
)
