/*
 * Runs the confirm-by-call flow as a single actor: incoming effects and the results of background
 * work all arrive as messages on one channel, and one loop handles them in arrival order. Only the
 * loop reads and writes the sign-in and SMS flags, the timer job and the two generation counters.
 * Launched coroutines for the session request, finalization, SMS sending and the countdown report
 * back only by sending messages. Each timer or SMS message carries the generation that was current
 * when its work started, and the loop drops it unless that generation is still current, so
 * superseded work cannot emit.
 */
package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.auth.confirmphonecall.data.CallAuthCompleteParser
import com.torletor.kmp.auth.confirmphonecall.data.ConfirmPhoneCallApiClient
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.common.EnterPhoneError
import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallAuthAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallDialerAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallProviderUnavailableAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallSmsFallbackAccepted
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallSmsFallbackAlreadyRunning
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallSmsFallbackIgnored
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallTimerExpired
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallTimerTick
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import com.torletor.kmp.auth.confirmphonecall.data.CallAuthComplete
import com.torletor.kmp.auth.confirmphonecall.data.ConfirmPhoneCallSessionResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds the middleware from the effect flow only and ignores the incoming state flow.
 * channelFlow is cold, so each collection runs a new session with its own scope.
 */
internal fun confirmPhoneCallMiddleware(
    client: ConfirmPhoneCallApiClient,
    config: ConfirmPhoneCallConfig,
    useSmsFallback: Boolean,
    parser: CallAuthCompleteParser,
    sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
    sessionFinalizer: EnterSmsSessionFinalizerImpl
): (Flow<ConfirmPhoneCallEffect>, Flow<ConfirmPhoneCallState>) -> Flow<ConfirmPhoneCallEffect> = { effects, _ ->
    channelFlow {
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
 * Every coroutine launched here is a child of the channelFlow scope and is cancelled with it.
 */
private suspend fun ProducerScope<ConfirmPhoneCallEffect>.runConfirmPhoneCall(
    effects: Flow<ConfirmPhoneCallEffect>,
    client: ConfirmPhoneCallApiClient,
    config: ConfirmPhoneCallConfig,
    useSmsFallback: Boolean,
    parser: CallAuthCompleteParser,
    sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
    sessionFinalizer: EnterSmsSessionFinalizerImpl,
) {
    // Unlimited capacity lets the forwarder and the launched workers send without waiting for the
    // loop to catch up.
    val messages = Channel<ConfirmPhoneCallMessage>(Channel.UNLIMITED)
    // Effects are fed into the same channel as internal results, so the loop sees both in a single
    // order.
    launch { forwardEffects(effects, messages) }
    // Bumped on each accepted dialer return, so timer messages from older countdowns are ignored.
    var timerGeneration = 0L
    // Bumped when an SMS fallback starts and when sign-in begins, so a commit or send result
    // queued before that is dropped.
    var smsGeneration = 0L
    var timerJob: Job? = null
    // True from an accepted auth payload until the session fails, finalization fails or
    // authorization finishes; while set, auth payloads and dialer returns are skipped and SMS
    // requests are answered as ignored.
    var signingIn = false
    var smsRunning = false
    for (message in messages) {
        when (message) {
            is ConfirmPhoneCallMessage.Input -> when (val effect = message.effect) {
                is ConfirmPhoneCallEffect.AuthCompleteReceived -> if (!signingIn) {
                    // A payload the parser cannot read yields a general authorization failure and
                    // leaves every flag as it was.
                    val auth = parser.parse(effect.rawJson)
                    if (auth == null) {
                        send(ConfirmPhoneCallEffect.AuthorizationFailed(ConfirmPhoneCallError.General()))
                    } else {
                        signingIn = true
                        smsRunning = false
                        // Invalidates any SMS fallback in flight: with smsGeneration at 1 and a
                        // CommitSms(1) still queued, it becomes 2 and that commit is dropped.
                        smsGeneration++
                        timerJob?.cancel()
                        send(ConfirmPhoneCallAuthAccepted)
                        // The session call runs off the loop; its outcome returns as
                        // SessionSucceeded or SessionFailed.
                        launch { startSession(client, config, auth, messages, sessionInvalidator) }
                    }
                }
                ConfirmPhoneCallEffect.ReturnedFromDialer -> if (!signingIn) {
                    // Example: a second dialer return moves the generation from 1 to 2, so ticks
                    // already queued by the first countdown no longer match and are dropped.
                    val generation = ++timerGeneration
                    timerJob?.cancel()
                    // The previous countdown is cancelled before the new one starts.
                    timerJob = launch { startTimer(messages, generation) }
                    send(ConfirmPhoneCallDialerAccepted)
                }
                ConfirmPhoneCallEffect.SmsFallbackRequested,
                ConfirmPhoneCallEffect.ProviderUnavailable,
                -> when {
                    signingIn -> send(ConfirmPhoneCallSmsFallbackIgnored)
                    smsRunning -> send(ConfirmPhoneCallSmsFallbackAlreadyRunning)
                    else -> {
                        smsRunning = true
                        val generation = ++smsGeneration
                        send(
                            if (effect == ConfirmPhoneCallEffect.ProviderUnavailable) {
                                ConfirmPhoneCallProviderUnavailableAccepted
                            } else {
                                ConfirmPhoneCallSmsFallbackAccepted
                            },
                        )
                        // The commit comes back as a message after a short pause, and only then
                        // does the SMS request start.
                        launch { commitSmsAfterDelay(messages, generation) }
                    }
                }
                else -> Unit
            }
            is ConfirmPhoneCallMessage.CommitSms -> if (message.generation == smsGeneration) {
                // The SMS request runs off the loop; its result carries the same generation and is
                // checked again on arrival, because sign-in may have started in the meantime.
                launch {
                    messages.send(
                        ConfirmPhoneCallMessage.SmsFinished(message.generation, client.sendSmsFallback(config, useSmsFallback)),
                    )
                }
            }
            is ConfirmPhoneCallMessage.SmsFinished -> if (message.generation == smsGeneration) {
                // Cleared only for the current generation, so a stale result cannot end a newer
                // run.
                smsRunning = false
                when (val result = message.result) {
                    is SmsResult.Success -> send(ConfirmPhoneCallEffect.SmsFallbackSucceeded(result.timeoutSeconds.toLong()))
                    is SmsResult.Failure -> send(ConfirmPhoneCallEffect.SmsFallbackFailed(result.error.toConfirmPhoneCallError()))
                    // A blocked user gets a general error with no backend text.
                    SmsResult.UserBlocked -> send(ConfirmPhoneCallEffect.SmsFallbackFailed(ConfirmPhoneCallError.General()))
                }
            }
            is ConfirmPhoneCallMessage.TimerTick -> if (message.generation == timerGeneration) {
                send(ConfirmPhoneCallTimerTick(message.secondsLeft))
            }
            is ConfirmPhoneCallMessage.TimerExpired -> if (message.generation == timerGeneration) {
                send(ConfirmPhoneCallTimerExpired)
            }
            is ConfirmPhoneCallMessage.SessionSucceeded -> launch {
                // signingIn stays true while finalization runs, so no other payload or SMS request
                // is taken until it reports back.
                finalizeSmsSession(sessionFinalizer, message, messages)
            }
            is ConfirmPhoneCallMessage.SessionFailed -> {
                // Resetting signingIn lets a new payload or dialer return be accepted again.
                signingIn = false
                send(ConfirmPhoneCallEffect.AuthorizationFailed(message.error))
            }
            is ConfirmPhoneCallMessage.FinalizerFailed -> {
                signingIn = false
                send(ConfirmPhoneCallEffect.AuthorizationFailed(ConfirmPhoneCallError.General()))
            }
            is ConfirmPhoneCallMessage.AuthorizationFinished -> {
                signingIn = false
                send(ConfirmPhoneCallEffect.AuthorizationSucceeded(message.isNewUser, message.passportId))
            }
        }
    }
}

/**
 * Maps each phone-entry error to its counterpart; only General carries the backend message along.
 */
private fun EnterPhoneError.toConfirmPhoneCallError(): ConfirmPhoneCallError = when (this) {
    is EnterPhoneError.General -> ConfirmPhoneCallError.General(backendMessage)
    EnterPhoneError.Connection -> ConfirmPhoneCallError.Connection
    EnterPhoneError.Timeout -> ConfirmPhoneCallError.Timeout
}

private suspend fun startSession(
    client: ConfirmPhoneCallApiClient,
    config: ConfirmPhoneCallConfig,
    auth: CallAuthComplete,
    messages: Channel<ConfirmPhoneCallMessage>,
    sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
) {
    // Uses the access token from the parsed payload and the configured SMS API version.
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
            messages.send(ConfirmPhoneCallMessage.SessionFailed(error = result.error))
        }
    }
}

private suspend fun startTimer(
    messages: Channel<ConfirmPhoneCallMessage>,
    sessionGeneration: Long,
) {
    // Sends ticks 4, 3, 2, 1 and 0, one per second, then TimerExpired right after the last tick,
    // so expiry comes about five seconds after the start.
    for (secondsLeft in 4 downTo 0) {
        delay(1_000)
        messages.send(
            ConfirmPhoneCallMessage.TimerTick(
                generation = sessionGeneration,
                secondsLeft = secondsLeft,
            ),
        )
    }
    messages.send(ConfirmPhoneCallMessage.TimerExpired(generation = sessionGeneration))
}
