/*
 * Declares the three analytics events of the ask-next-push-permission prompt: pressed, shown and
 * closed.
 */
package com.torletor.platform.enable.notifications.analytics

interface EnableNotificationsAnalytics {
    fun askNextPushPermissionPressed()
    fun askNextPushPermissionShown()
    fun askNextPushPermissionClosed()
}
