package ru.talrolor.di

import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnreadState
import kotlinx.coroutines.flow.FlowCollector

internal class TabProviderUnreadCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<NotificationsUnreadState> {

    override suspend fun emit(value: NotificationsUnreadState) {
        downstream.emit(value.count)
    }
}
