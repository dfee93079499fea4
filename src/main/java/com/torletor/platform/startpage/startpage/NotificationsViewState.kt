/*
 * Holds two independent flags: whether the notification view and an active notification show.
 */
package com.torletor.platform.startpage.startpage

data class NotificationsViewState(
    val isShowNotificationView: Boolean,
    val isShowActiveNotification: Boolean,
)
