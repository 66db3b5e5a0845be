/*
 * Pairs a group id with notice text, both required as non-null strings.
 */
package com.nd.truck.data.network.bean

data class PublishNoticeRequest(
    var groupId: String,
    var text: String
)
