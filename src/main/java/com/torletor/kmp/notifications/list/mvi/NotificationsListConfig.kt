/*
 * Configures the list screen with its entry source and the section shown first.
 */
package com.torletor.kmp.notifications.list.mvi

data class NotificationsListConfig(
    val entrySource: NotificationsEntrySource,
    val initialSection: NotificationsSection,
)
