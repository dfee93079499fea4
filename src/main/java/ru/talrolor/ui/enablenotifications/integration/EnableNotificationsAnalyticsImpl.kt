/*
 * Forwards the three ask-next-push-permission prompt callbacks to CoreAnalytics as events with no
 * parameters, named after the methods. These are block bodies, so each returns Unit whatever
 * logEvent returns.
 */
package ru.talrolor.ui.enablenotifications.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics

class EnableNotificationsAnalyticsImpl(val analytics: CoreAnalytics) :
    EnableNotificationsAnalytics {

    override fun askNextPushPermissionClosed() {
        analytics.logEvent("ask_next_push_permission_closed")
    }

    override fun askNextPushPermissionPressed() {
        analytics.logEvent("ask_next_push_permission_pressed")
    }

    override fun askNextPushPermissionShown() {
        analytics.logEvent("ask_next_push_permission_shown")
    }
}
