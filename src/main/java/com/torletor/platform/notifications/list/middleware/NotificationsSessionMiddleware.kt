/*
 * Emits SessionChanged for authorization statuses after the first, with consecutive duplicates
 * removed, and ignores both incoming effects and state. It shows an auth-success snackbar whenever
 * a passing value is authorized.
 */
package com.torletor.platform.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.notifications.NotificationsGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun notificationsSessionMiddleware(
    authStatusDataSource: AuthStatusDataSource,
    globalSnackbarNotificator: GlobalSnackbarNotificator,
): (Flow<NotificationsListEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListEffect.SessionChanged> {
    // drop(1) runs before distinctUntilChanged, so a repeat of the first value still passes: true,
    // true, false yields SessionChanged twice.
    return { _, _ ->
        authStatusDataSource.isAuthorizedFlow
            .drop(1)
            .distinctUntilChanged()
            .onEach { authorized ->
                if (authorized) {
                    // Runs before the map for each value that passes, so false values produce only
                    // SessionChanged.
                    globalSnackbarNotificator.showSnackbar(NotificationsGlobalSnackbar.AuthSuccess)
                }
            }
            .map { NotificationsListEffect.SessionChanged }
    }
}
