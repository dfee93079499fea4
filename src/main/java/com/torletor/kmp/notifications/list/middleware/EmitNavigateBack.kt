/*
 * Sends the NavigateBack effect through emitAction, so code inside a channelFlow producer can
 * request back navigation.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<NotificationsListStoreEffect>.emitNavigateBack() {
    emitAction(NotificationsListEffect.NavigateBack)
}
