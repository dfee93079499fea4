/*
 * Turns notification-list effects into platform work: it reads whether notifications are enabled
 * and opens the enable-notifications screen. The middleware lambda ignores the state flow and
 * collects the effect flow. For each permission request it emits a status effect back, while
 * navigation effects emit nothing. Errors other than cancellation are logged and do not end the
 * collection.
 */
package com.torletor.platform.notifications.list.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.notifications.common.data.NotificationAuthorization
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.navigation.Router
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * areNotificationsEnabled is called again for every RequestPermissionStatus, so each answer
 * reflects the setting at that moment.
 */
class NotificationsPermissionEducationPlatformMiddleware(
    private val router: Router,
    private val areNotificationsEnabled: () -> Boolean,
    private val logger: LentaLogger,
) {
    /**
     * Effects are handled one at a time, so a slow read or navigation delays the next effect, and
     * the returned flow completes when the effect flow completes.
     */
    val middleware:
            (Flow<NotificationsListEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListEffect> =
        { effects, _ ->
            flow {
                effects.collect { effect ->
                    when (effect) {
                        NotificationsListEffect.RequestPermissionStatus -> {
                            // Cancellation is rethrown, any other failure is reported as a read failure
                            val result = try {
                                Result.success(areNotificationsEnabled())
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                Result.failure(e)
                            }
                            // For example, true becomes PermissionStatusReceived(AUTHORIZED) and
                            // false becomes PermissionStatusReceived(DENIED), while a thrown error
                            // is logged and becomes PermissionStatusReadFailed.
                            result.fold(
                                onSuccess = { enabled ->
                                    emit(
                                        NotificationsListEffect.PermissionStatusReceived(
                                            if (enabled) {
                                                NotificationAuthorization.AUTHORIZED
                                            } else {
                                                NotificationAuthorization.DENIED
                                            },
                                        ),
                                    )
                                },
                                onFailure = { throwable ->
                                    logger.logError(throwable)
                                    emit(NotificationsListEffect.PermissionStatusReadFailed)
                                },
                            )
                        }

                        NotificationsListEffect.OpenEnableNotifications ->
                            try {
                                // A failed navigation is only logged and no effect is emitted, so
                                // the list state never learns that the screen did not open.
                                router.navigate(
                                    EnableNotificationsCommand.OpenEnableNotifications(
                                        source = "notifications",
                                    ),
                                )
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                logger.logError(e)
                            }

                        else -> Unit
                    }
                }
            }
        }
}
