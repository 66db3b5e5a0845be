package com.nd.truck.data.network.bean

/**
 * 描述: 车队列表容器
 */
data class TeamListEntity(
    // 我加入的车队列表
    var myEnterGroup: List<TeamGroup>?,
    // northGroup 车队列表
    var northGroup: List<TeamGroup>?,
    // 我创建的车队列表
    var myCreateGroup: List<TeamGroup>?
)
