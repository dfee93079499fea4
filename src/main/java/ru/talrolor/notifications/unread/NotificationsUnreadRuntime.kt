package ru.talrolor.notifications.unread

import com.lansatec.core.log.LentaLogger
import com.lansatec.core.push.PushDataRepository
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.CoroutineScope

internal class NotificationsUnreadRuntime(
    private val notificationsUnread: NotificationsUnread,
    private val scope: CoroutineScope,
    private val pushDataRepository: PushDataRepository,
    private val authStatusDataSource: AuthStatusDataSource,
    private val passportSession: PassportSession,
    private val logger: LentaLogger,
) {

    suspend fun resetUnreadForContextChange() {
        notificationsUnread.refresh()
    }
}
