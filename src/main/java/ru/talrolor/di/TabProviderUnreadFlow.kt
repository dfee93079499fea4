package ru.talrolor.di

import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnreadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class TabProviderUnreadFlow(
    private val source: StateFlow<NotificationsUnreadState>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(TabProviderUnreadCollector(collector))
    }
}
