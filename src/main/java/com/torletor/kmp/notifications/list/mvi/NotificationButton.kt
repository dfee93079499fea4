/*
 * Describes one notification button: its label, the action it triggers and an optional redirect
 * URL.
 */
package com.torletor.kmp.notifications.list.mvi

data class NotificationButton(
    val name: String,
    val action: NotificationButtonAction,
    val redirectUrl: String?,
)
