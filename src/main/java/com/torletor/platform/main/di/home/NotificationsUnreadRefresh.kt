/*
 * Each invocation asks the NotificationsUnread receiver to refresh, so the receiver can be handed
 * around as a plain no-argument callback.
 */
package com.torletor.platform.main.di.home

import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread

class NotificationsUnreadRefresh(
    private val receiver: NotificationsUnread,
) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
