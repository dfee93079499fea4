/*
 * Saves the push token through the repository using the hard-refresh trigger, and turns any error
 * other than cancellation into a failed save result, so that callers get a value rather than an
 * exception.
 */
package ru.talrolor.main.pushtoken

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.PushTokenRepository
import com.torletor.platform.pushtoken.PushTokenSaveResult
import java.util.concurrent.CancellationException

internal class PushTokenHardRefreshTrigger(
    private val pushTokenRepository: PushTokenRepository,
    private val logger: LentaLogger,
) {
    /**
     * Saves the push token with a hard refresh. Cancellation is rethrown; any other
     * error is logged and reported as a failed result.
     */
    suspend fun trigger(): PushTokenSaveResult =
        try {
            pushTokenRepository.save(PushTokenOperationTrigger.HARD_REFRESH)
        } catch (cause: CancellationException) {
            // This catch must stay above the Exception one because CancellationException is itself
            // an Exception; otherwise cancelling the coroutine would be swallowed and reported as
            // a failure.
            throw cause
        } catch (cause: Exception) {
            // Only the cause's class name reaches the log, wrapped in a new RuntimeException, so
            // the cause's message and stack trace are not included.
            logger.logError(
                throwable = RuntimeException(
                    "operation=PushTokenHardRefreshTrigger.trigger throwableType=" +
                        cause::class.java.name,
                ),
                tag = "PushTokenHardRefresh",
            )
            // No service type or token is known here, so the single outcome leaves both null and
            // keeps the original exception as the failure reason.
            PushTokenSaveResult.Failure(
                outcomes = listOf(
                    PushTokenSaveResult.Outcome.Failed(
                        servicesApiType = null,
                        token = null,
                        reason = PushTokenSaveResult.FailureReason.NetworkOrRuntimeError(throwable = cause),
                    ),
                ),
            )
        }
}
