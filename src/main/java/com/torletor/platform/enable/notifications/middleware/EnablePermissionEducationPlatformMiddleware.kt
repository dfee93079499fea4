/*
 * Bridges permission-education effects to Android. A status request is answered by reading whether
 * notifications are enabled, and the settings and close effects become router commands. Only
 * status results are emitted back downstream, and the second input flow is ignored. Failures are
 * logged rather than propagated, while cancellation is rethrown.
 */
package com.torletor.platform.enable.notifications.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.notifications.common.data.NotificationAuthorization
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationEffect
import com.torletor.platform.enable.notifications.EnableNotificationsCommand
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Router
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class EnablePermissionEducationPlatformMiddleware(
    private val router: Router,
    private val packageName: String,
    private val areNotificationsEnabled: () -> Boolean,
    private val logger: LentaLogger
) {

    // Turns incoming effects into status effects; navigation effects emit nothing.
    val middleware: (Flow<PermissionEducationEffect>, Flow<*>) -> Flow<PermissionEducationEffect> =
        { effects, _ ->
            flow {
                // Each effect is fully handled before the next is collected, so status replies
                // keep the order of their requests.
                effects.collect { effect -> consumeEffect(effect) }
            }
        }

    private suspend fun FlowCollector<PermissionEducationEffect>.consumeEffect(
        effect: PermissionEducationEffect
    ) {
        if (effect == PermissionEducationEffect.RequestStatus) requestStatus() else navigate(effect)
    }

    private suspend fun FlowCollector<PermissionEducationEffect>.requestStatus() {
        val statusEffect = try {
            val enabled = areNotificationsEnabled()
            // A true result yields StatusReceived(AUTHORIZED), and a false one yields
            // StatusReceived(DENIED).
            val authorization = if (enabled) {
                NotificationAuthorization.AUTHORIZED
            } else {
                NotificationAuthorization.DENIED
            }
            PermissionEducationEffect.StatusReceived(authorization)
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericExceptionCaught") throwable: Throwable) {
            logger.logError(throwable)
            PermissionEducationEffect.StatusReadFailed
        }
        // Emitting outside the try keeps downstream exceptions from being caught and turned into a
        // failure effect.
        emit(statusEffect)
    }

    private fun navigate(effect: PermissionEducationEffect) {
        val command: Command = when (effect) {
            PermissionEducationEffect.OpenSettings ->
                EnableNotificationsCommand.OpenSystemNotificationSettings(packageName)
            PermissionEducationEffect.CloseEnable -> EnableNotificationsCommand.Back
            else -> return
        }
        try {
            router.navigate(command)
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericExceptionCaught") throwable: Throwable) {
            // A navigation failure is only logged and nothing is emitted, so collection continues
            // with later effects.
            logger.logError(throwable)
        }
    }
}
