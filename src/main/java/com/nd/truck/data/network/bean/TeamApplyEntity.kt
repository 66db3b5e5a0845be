package com.nd.truck.data.network.bean

/**
 * 描述: 入群申请信息实体类
 */
data class TeamApplyEntity(
    var id: String?,                  // 申请记录ID
    var groupId: String?,             // 群ID
    var groupLeader: String?,         // 群主
    var userId: String?,              // 用户ID
    var description: String?,         // 申请说明
    var createTime: String?,          // 创建时间
    var updateTime: String?,          // 更新时间
    var result: String?,              // 申请处理结果
    var groupName: String?,           // 群名称
    var headImg: String?,             // 头像URL
    var username: String?,            // 用户名
    var passed: Boolean = false       // 是否通过
)
