/*
 * Handles a finished promo copy by passing this producer scope, the item and the outcome from
 * CopyPromoFinished to handleCopyResult, which chooses what to emit; nothing is sent here
 * directly.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<NotificationsListStoreEffect>.handleCopyPromoFinished(
    item: NotificationItem,
    action: NotificationsListEffect.CopyPromoFinished,
) {
    handleCopyResult(this, item, action.outcome)
}
