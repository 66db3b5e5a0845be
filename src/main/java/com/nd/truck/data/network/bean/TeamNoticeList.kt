package com.nd.truck.data.network.bean

/**
 * 描述: 车队公告响应数据实体类
 */
data class TeamNoticeList(
    var announcementList: List<TeamNoticeEntity>, // 公告信息列表
    var totalCount: String?,                      // 公告总数
    var remainCount: String?                      // 剩余公告数
)
