/*
 * Runs the session finalizer with the tokens from a successful verify and reports the outcome to
 * the arbiter channel, tagged with the verify generation so the arbiter can drop outcomes of an
 * outdated attempt.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.common.EnterSmsSessionCredentials
import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyResult
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.SendChannel

/**
 * Финализация сессии после успешного SMS verify.
 * Итог отправляется в [messages] как FinalizerFinished или FinalizerFailed;
 * отмена пробрасывается дальше.
 */
internal suspend fun finalizeEnterSmsSession(
    sessionFinalizer: EnterSmsSessionFinalizerImpl,
    success: EnterSmsVerifyResult.Success,
    messages: SendChannel<ArbiterMessage>,
    finalizerGeneration: Long,
) {
    try {
        sessionFinalizer.finalize(
            EnterSmsSessionCredentials(
                passportAccessToken = success.passportAccessToken,
                passportRefreshToken = success.passportRefreshToken,
                sessionToken = success.sessionToken,
            ),
        )
    } catch (cancellation: CancellationException) {
        // Cancellation must not become FinalizerFailed, so the coroutine ends as cancelled and
        // nothing is reported.
        throw cancellation
    } catch (failure: Throwable) {
        messages.send(ArbiterMessage.FinalizerFailed(generation = finalizerGeneration, throwable = failure))
        // Returning here means a failed finalize never also reports FinalizerFinished.
        return
    }
    try {
        messages.send(
            ArbiterMessage.FinalizerFinished(
                passportId = success.passportId,
                isNewUser = success.isNewUser,
                generation = finalizerGeneration,
            ),
        )
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (failure: Throwable) {
        // A failure while sending the success message is reported as FinalizerFailed with the same
        // generation.
        messages.send(ArbiterMessage.FinalizerFailed(generation = finalizerGeneration, throwable = failure))
    }
}
