package com.nd.truck.data.network.bean

/**
 * 描述: 车队成员信息实体类
 */
data class TeamMemberEntity(
    var name: String?,                       // 成员名称
    var letter: String? = null,              // 名称首字母
    var firstOfLetter: Boolean = false        // 标识是否是该首字母分组的第一个成员
)
