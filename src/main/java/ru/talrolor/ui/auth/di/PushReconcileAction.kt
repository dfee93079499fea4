/*
 * Turns an authorization change into an asynchronous push-token save. Each call launches a
 * coroutine in the injected scope, which calls repository.save with the AUTHORIZATION_CHANGED
 * trigger and passes the flag through as forceUpdate. The caller returns at once. Failures other
 * than cancellation are logged and swallowed instead of being propagated.
 */
package ru.talrolor.ui.auth.di

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.PushTokenRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PushReconcileAction(
    private val scope: CoroutineScope,
    private val repository: PushTokenRepository,
    private val logger: LentaLogger,
) : (Boolean) -> Unit {

    override fun invoke(forcedSend: Boolean) {
        scope.launch {
            try {
                repository.save(
                    trigger = PushTokenOperationTrigger.AUTHORIZATION_CHANGED,
                    forceUpdate = forcedSend,
                )
            } catch (e: CancellationException) {
                // Cancellation must reach the coroutine machinery
                throw e
            } catch (e: Exception) {
                // Only the exception's class name goes into the logged message, not the caught
                // exception or its message.
                logger.logError(
                    RuntimeException("operation=TokenDataSource.savePushToken throwableType=${e.javaClass.name}"),
                    tag = "PushTokenForcedResend",
                    isSentryErrors = false,
                )
            }
        }
    }
}
