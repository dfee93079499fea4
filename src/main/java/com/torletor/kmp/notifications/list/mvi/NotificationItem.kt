/*
 * Holds the display data for one notification; each optional field is null when that part is
 * absent.
 */
package com.torletor.kmp.notifications.list.mvi

data class NotificationItem(
    val id: String,
    val date: String?,
    val isRead: Boolean,
    val promoCode: String?,
    val title: String?,
    val button: NotificationButton?,
    val messageHtml: String?,
)
