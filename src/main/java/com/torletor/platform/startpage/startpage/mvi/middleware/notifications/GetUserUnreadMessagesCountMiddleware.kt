package com.torletor.platform.startpage.startpage.mvi.middleware.notifications

import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class GetUserUnreadMessagesCountMiddleware(
    private val notificationsUnread: NotificationsUnread?,
    private val startPageShellPolicy: StartPageShellPolicy,
) : (Flow<StartPageEffect>, Flow<*>) -> Flow<StartPageEffect> {

    override fun invoke(effects: Flow<StartPageEffect>, states: Flow<*>): Flow<StartPageEffect> = effects
        .filterIsInstance<StartPageEffect.UnreadMessagesCount.Get>()
        .flatMapLatest {
            if (startPageShellPolicy.isShellStartPageEnabled) notificationsUnread?.refresh()
            emptyFlow()
        }
}
