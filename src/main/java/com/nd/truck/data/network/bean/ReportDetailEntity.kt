/*
 * Models one report detail row, using the type passed in as the item type the b interface reports.
 */
package com.nd.truck.data.network.bean

import com.nd.truck.widget.MileageView

import h.d.a.a.a.b.b

class ReportDetailEntity(
    val type: Int,
    var timeText: String? = "",
    var number: String? = "",
    var unit: String? = "",
    var lineList: List<MileageView.LineData>? = null,
    var chartUnit: String? = null,
    var chartTitle: String? = null,
    var item: DetailItem? = null
) : b {
    /**
     * Expected values for type, though the constructor accepts any Int unchanged.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_CHART = 2
        const val TYPE_ITEM = 3
    }

    /**
     * Returns the constructor's type unchanged.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * Holds a time and value text pair, with timeStamp left null unless given.
     */
    data class DetailItem(
        var timeText: String?,
        var valueText: String?,
        var timeStamp: Long? = null
    )
}
