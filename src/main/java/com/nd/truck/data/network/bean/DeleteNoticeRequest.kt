/*
 * Request body naming, by numeric id, the notice to delete.
 */
package com.nd.truck.data.network.bean

data class DeleteNoticeRequest(var id: Long)
