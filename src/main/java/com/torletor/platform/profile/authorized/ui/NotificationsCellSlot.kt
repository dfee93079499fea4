/*
 * Shows the notifications cell inside a lazy list item, forwarding intents.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

@Composable
internal fun LazyItemScope.NotificationsCellSlot(
    notificationsCount: Int?,
    onIntent: (AuthorizedIntent) -> Unit
) {
    // A missing count is shown as zero: null gives 0, 5 stays 5.
    NotificationsCell(
        onIntent = onIntent,
        count = notificationsCount ?: 0
    )
}
