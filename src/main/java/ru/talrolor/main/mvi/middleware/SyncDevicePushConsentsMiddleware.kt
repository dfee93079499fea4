/*
 * Each lifecycle start effect may trigger a request that turns off every promo consent (email,
 * push and SMS) for an authorized user whose device has notifications off. The function takes the
 * action and state flows, reads only the actions, emits no action itself, and runs its work on the
 * IO dispatcher. The tracker's shared flag ties starts together: it becomes true whenever
 * notifications are seen on and false after a successful sync, so repeated starts with
 * notifications off send the request once.
 */
package ru.talrolor.main.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.main.mvi.MainActivityEffect as Action
import ru.talrolor.main.mvi.MainActivityState as State
import ru.talrolor.main.notifications.DeviceNotificationsEnabledTracker

class SyncDevicePushConsentsMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val notificationStatusChecker: NotificationStatusChecker,
    private val userRepositoryApiGateway: UserRepositoryApiGateway,
    private val deviceNotificationsEnabledTracker: DeviceNotificationsEnabledTracker,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : (Flow<Action>, Flow<State>) -> Flow<Action> {

    override fun invoke(
        actions: Flow<Action>,
        states: Flow<State>
    ): Flow<Action> {
        return actions
            .filterIsInstance<MainActivityEffect.Lifecycle.OnStart>()
            .transformLatest {
                emitAll(
                    flow<Action> {
                        if (
                            !authStatusDataSource.isAuthorized()
                        ) {
                            // An unauthorized user gets no request and the inner flow completes
                            // empty.
                            return@flow
                        }

                        val isCurrentDeviceHasNotificationsEnabled =
                            notificationStatusChecker.areNotificationsEnabled()
                        // Only sync when notifications are off and the disabled state has not been synced yet
                        val shouldProceed =
                            if (isCurrentDeviceHasNotificationsEnabled) {
                                // Storing true re-arms the sync, so turning notifications off
                                // later sends the update again.
                                deviceNotificationsEnabledTracker.lastKnownDeviceNotificationsEnabled =
                                    true
                                false
                            } else {
                                // A null flag (nothing recorded yet) also proceeds; only a stored
                                // false skips the request.
                                deviceNotificationsEnabledTracker.lastKnownDeviceNotificationsEnabled != false
                            }

                        if (!shouldProceed) {
                            return@flow
                        }

                        val communicationConsents = CommunicationConsents(
                            isPromoEmailEnabled = false,
                            isPromoPushEnabled = false,
                            isPromoSmsEnabled = false
                        )

                        // The flag is set to false only on success, so after a logged error the
                        // next start retries the request.
                        when (val userUpdateResult = userRepositoryApiGateway
                            .updateUser(consents = communicationConsents)) {
                            is NetworkResult.Success -> {
                                deviceNotificationsEnabledTracker.lastKnownDeviceNotificationsEnabled = false
                            }
                            is NetworkResult.Error ->
                                logger.logError(userUpdateResult.error as BaseNetworkError)
                        }
                    }
                )
            }
            .flowOn(dispatchers.io)
    }
}
