package com.nd.truck.data.network.bean

import com.nd.truck.AppContext

/**
 * 描述: 车队公告信息实体类
 */
data class TeamNoticeEntity(
    var id: String?,          // 公告ID
    var text: String?,        // 公告内容
    var groupId: String?,     // 所属车队ID
    var publishBy: String?,   // 发布者标识
    var publishTime: String?, // 发布时间

    var deleted: Int?,        // 删除标记

    // 内部使用的发布者姓名
    var _username: String?,

    var userId: String?,      // 用户ID
    var headImg: String?      // 头像URL
) {
    /**
     * 获取发布者显示名称
     * 逻辑：如果 AppContext.firstOpen 为 true，则返回“司机”；否则返回实际的 _username
     */
    fun getUsername(): String? {
        // The flag is read on every call, so one notice can show different names as it changes; a
        // null _username is returned unchanged.
        return if (AppContext.firstOpen) "司机" else _username
    }
}
