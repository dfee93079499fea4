package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.auth.confirmphonecall.data.CallAuthCompleteParser
import com.torletor.kmp.auth.confirmphonecall.data.ConfirmPhoneCallApiClient
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import com.torletor.kmp.auth.confirmphonecall.data.CallAuthComplete
import com.torletor.kmp.auth.confirmphonecall.data.ConfirmPhoneCallSessionResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * Builds the middleware from the effect flow only and ignores the incoming message flow.
 * channelFlow is cold, so each collection runs a new session with its own scope.
 */
internal fun confirmPhoneCallMiddleware(
    client: ConfirmPhoneCallApiClient,
    config: ConfirmPhoneCallConfig,
    useSmsFallback: Boolean,
    parser: CallAuthCompleteParser,
    sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
    sessionFinalizer: EnterSmsSessionFinalizerImpl
): (Flow<ConfirmPhoneCallEffect>, Flow<ConfirmPhoneCallMessage>) -> Flow<ConfirmPhoneCallMessage> = { effects, _ ->
    channelFlow {
        // The returned flow stays open until this call and every coroutine it launches in the
        // channelFlow scope have finished.
        runConfirmPhoneCall(
            effects = effects,
            client = client,
            config = config,
            useSmsFallback = useSmsFallback,
            parser = parser,
            sessionInvalidator = sessionInvalidator,
            sessionFinalizer = sessionFinalizer
        )
    }
}

/**
 * Sends exactly one message per call: SessionSucceeded on success, SessionFailed on failure.
 */
private suspend fun startSession(
    client: ConfirmPhoneCallApiClient,
    config: ConfirmPhoneCallConfig,
    auth: CallAuthComplete,
    messages: Channel<ConfirmPhoneCallMessage>,
    sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
) {
    when (
        val result = client.startSession(
            version = config.smsApiVersion,
            accessToken = auth.passportAccessToken,
        )
    ) {
        is ConfirmPhoneCallSessionResult.Success -> {
            messages.send(
                ConfirmPhoneCallMessage.SessionSucceeded(
                    auth = auth,
                    sessionId = result.sessionId,
                ),
            )
        }
        is ConfirmPhoneCallSessionResult.Failure -> {
            // Invalidation errors are ignored; cancellation still propagates.
            try {
                sessionInvalidator.requestSessionInvalidation()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
            }
            // Reached even when invalidation throws a non-cancellation error, so the failure is
            // still reported.
            messages.send(ConfirmPhoneCallMessage.SessionFailed(error = result.error))
        }
    }
}

private suspend fun startTimer(
    messages: Channel<ConfirmPhoneCallMessage>,
    sessionGeneration: Long,
) {
    // Five ticks one second apart with secondsLeft 4, 3, 2, 1, 0; TimerExpired follows about five
    // seconds after start.
    for (secondsLeft in 4 downTo 0) {
        delay(1_000)
        messages.send(
            ConfirmPhoneCallMessage.TimerTick(
                generation = sessionGeneration,
                secondsLeft = secondsLeft,
            ),
        )
    }
    // Carries the same sessionGeneration as the ticks before it.
    messages.send(ConfirmPhoneCallMessage.TimerExpired(generation = sessionGeneration))
}
