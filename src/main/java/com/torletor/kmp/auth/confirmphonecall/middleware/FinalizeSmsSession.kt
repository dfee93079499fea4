/*
 * Completes a started session using the payload's tokens and the session id, then reports the
 * outcome to the loop as a message.
 */
package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.auth.common.EnterSmsSessionCredentials
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.SendChannel

internal suspend fun finalizeSmsSession(
    sessionFinalizer: EnterSmsSessionFinalizerImpl,
    message: ConfirmPhoneCallMessage.SessionSucceeded,
    messages: SendChannel<ConfirmPhoneCallMessage>,
) {
    val auth = message.auth
    // The AuthorizationFinished send is inside the guard: it runs only if finalize returns, and a
    // failure in either step becomes FinalizerFailed.
    val finalizerError = runCatching {
        sessionFinalizer.finalize(
            EnterSmsSessionCredentials(
                auth.passportAccessToken,
                auth.passportRefreshToken,
                message.sessionId,
            )
        )
        messages.send(ConfirmPhoneCallMessage.AuthorizationFinished(passportId = auth.passportId))
    }.exceptionOrNull()

    when {
        finalizerError == null -> Unit
        // Cancellation is rethrown, not reported as a failure.
        finalizerError is CancellationException -> throw finalizerError
        else -> messages.send(ConfirmPhoneCallMessage.FinalizerFailed(finalizerError))
    }
}
