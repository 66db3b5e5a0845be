/*
 * One risk entry: a timestamp string and a description, both nullable.
 */
package com.nd.truck.data.network.bean

data class DayRskEntity(var timeStamp: String?, var description: String?)
