package com.torletor.platform.auth.di.sms

import com.torletor.platform.auth.di.AuthDependencies

/**
 * Сбрасывает непрочитанные уведомления, если сменился контекст.
 **/
internal suspend fun resetNotificationsUnread(
    authDependencies: AuthDependencies,
) {
    // There is no context check here; any such condition lives in AuthDependencies.
    authDependencies.resetNotificationsUnreadForContextChange()
}
