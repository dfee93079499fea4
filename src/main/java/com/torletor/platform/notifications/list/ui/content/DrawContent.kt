package com.torletor.platform.notifications.list.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.torletor.platform.notifications.list.entity.Notification
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.platform.notifications.list.viewstate.NotificationsListViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun DrawContent(
    state: NotificationsListViewState,
    onIntent: (NotificationsListIntent) -> Unit,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(listState, state.notifications) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.key as String } }
            .distinctUntilChanged()
            .collect { ids ->
                onIntent(NotificationsListIntent.VisibleNotifications(ids))
                if (ids.isNotEmpty() && ids.last() == state.notifications.lastOrNull()?.id) {
                    onIntent(NotificationsListIntent.ScrolledToBottom)
                }
            }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
    ) {
        items(items = state.notifications, key = { it.id }) { notification ->
            NotificationItem(notification, onIntent)
        }
    }
}

@Composable
private fun NotificationItem(
    notification: Notification,
    onIntent: (NotificationsListIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
    ) {
        notification.title?.let { Texts.HeadlineSmall(text = it) }
        Texts.BodyMedium(text = notification.message)
        notification.promoCode?.let { Texts.BodyMedium(text = it) }
        notification.date?.let {
            Texts.CaptionMedium(text = it, color = LocalAppColors.current.textSecondary)
        }
        notification.button?.let { button ->
            Buttons.PrimaryButton(
                text = button.name,
                onClick = { onIntent(NotificationsListIntent.NotificationClicked(notification)) },
            )
        }
    }
}
