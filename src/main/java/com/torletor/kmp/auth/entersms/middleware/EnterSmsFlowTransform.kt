/*
 * Turns store effects into result effects by funnelling store input, timer ticks and background
 * results into one unbounded channel and handling them in a single loop inside a channelFlow. The
 * generation counters, the verifying flag and the timer job are read and written only from that
 * loop. Verify and resend run in launched coroutines whose completion callbacks post results back
 * tagged with a generation, and the loop ignores any result whose generation is not the latest. A
 * successful verify goes through session finalization before AuthorizationSucceeded is emitted.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.common.EnterPhoneError
import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.entersms.data.EnterSmsApiClient
import com.torletor.kmp.auth.entersms.data.EnterSmsNetworkError
import com.torletor.kmp.auth.entersms.data.EnterSmsResendRequest
import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyResult
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsError
import com.torletor.kmp.auth.entersms.mvi.EnterSmsResendStarted
import com.torletor.kmp.auth.entersms.mvi.EnterSmsResendSucceeded
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.kmp.auth.entersms.mvi.EnterSmsTimerTick
import com.torletor.kmp.auth.entersms.mvi.EnterSmsVerificationCancelled
import com.torletor.kmp.auth.entersms.mvi.EnterSmsVerificationStarted
import com.torletor.kmp.auth.entersms.mvi.fourDigitsOrNull
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Преобразование потока эффектов: всё, что приходит от Store и от фоновых
 * задач, сводится в один канал [ArbiterMessage] и обрабатывается по очереди.
 */
internal class EnterSmsFlowTransform(
    private val config: EnterSmsConfig,
    private val client: EnterSmsApiClient,
    private val expNon9Experiment: Boolean,
    private val sessionFinalizer: EnterSmsSessionFinalizerImpl,
) : (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> {
    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        _ctx: Flow<EnterSmsState>,
    ): Flow<EnterSmsEffect> =
        channelFlow {
            // Unlimited capacity lets the completion callbacks post with non-suspending trySend
            // without it failing for lack of space.
            val messages = Channel<ArbiterMessage>(Channel.UNLIMITED)
            // Store effects are forwarded in their own coroutine so the loop below takes messages
            // from every source in arrival order.
            launch { collectEnterSmsEffects(effects = effects, messages = messages) }
            // Each new verify or resend increments its counter; results carrying an older value
            // are discarded.
            var verifyGeneration = 0L
            var resendGeneration = 0L
            // True from the start of a verify until its failure, cancellation or finalizer
            // outcome; it blocks new verifies meanwhile.
            var verifying = false
            var timerJob: Job? = null
            // Cancels any running countdown and starts a new one that sends a tick each second,
            // e.g. 3 sends ticks 2, 1, 0 about a second apart; zero or negative input sends no
            // ticks.
            val startTimer = { seconds: Long ->
                timerJob?.cancel()
                timerJob = launch {
                    var left = seconds.coerceAtLeast(0L)
                    while (left > 0L) {
                        delay(1_000L)
                        left--
                        messages.send(ArbiterMessage.TimerTick(remainingSeconds = left))
                    }
                }
            }
            // Messages are handled strictly one at a time, in the order they were sent.
            for (message in messages) {
                when (message) {
                    is ArbiterMessage.Input -> when (val effect = message.effect) {
                        // Showing the screen starts the countdown from the configured initial
                        // timeout.
                        EnterSmsEffect.ScreenShown -> startTimer(config.initialTimeoutSeconds)
                        is EnterSmsEffect.CodeChanged, is EnterSmsEffect.RawSmsDetected -> {
                            val code = if (effect is EnterSmsEffect.CodeChanged) {
                                effect.code
                            } else {
                                // An SMS with no four-digit code gives an empty string, which the
                                // length check below rejects.
                                fourDigitsOrNull((effect as EnterSmsEffect.RawSmsDetected).sms).orEmpty()
                            }
                            // Codes arriving while a verify is in flight are dropped, not queued.
                            if (code.length == 4 && !verifying) {
                                verifying = true
                                // Pre-increment so this job's generation equals the new
                                // verifyGeneration, e.g. 0 becomes 1 for the first attempt.
                                val generation = ++verifyGeneration
                                send(EnterSmsVerificationStarted)
                                // The verify coroutine writes its result here and the completion
                                // callback reads it after the job ends, including when it is
                                // cancelled.
                                val resultRef = Ref.ObjectRef<EnterSmsVerifyResult?>()
                                launch {
                                    runEnterSmsVerify(resultRef, client, config, code, expNon9Experiment)
                                }.invokeOnCompletion(EnterSmsVerifyCallback(generation, resultRef, messages))
                            }
                        }
                        EnterSmsEffect.ResendRequested -> {
                            // Resends have no in-flight guard; with requests 1 and 2 outstanding,
                            // only the result tagged 2 is acted on.
                            val generation = ++resendGeneration
                            send(EnterSmsResendStarted)
                            val resultRef = Ref.ObjectRef<SmsResult?>()
                            launch {
                                resultRef.element = client.resendCode(
                                    EnterSmsResendRequest(
                                        enteredPhone = config.enteredPhone,
                                        expNon9 = expNon9Experiment,
                                        advertisingMailingSelected = config.advertisingMailingSelected,
                                        permissionAdvCommunications = config.permissionAdvCommunications,
                                    ),
                                    config.smsApiVersion,
                                )
                            }.invokeOnCompletion(EnterSmsResendCallback(generation, resultRef, messages))
                        }
                        else -> Unit
                    }
                    is ArbiterMessage.TimerTick -> send(EnterSmsTimerTick(message.remainingSeconds))
                    is ArbiterMessage.VerifyFinished -> {
                        val result = message.result
                        // Skips a result from a superseded attempt and moves on to the next
                        // message.
                        if (message.generation != verifyGeneration) continue
                        when (result) {
                            is EnterSmsVerifyResult.Success -> launch {
                                finalizeEnterSmsSession(
                                    sessionFinalizer = sessionFinalizer,
                                    success = result,
                                    messages = messages,
                                    finalizerGeneration = message.generation,
                                )
                            }
                            is EnterSmsVerifyResult.Failure -> {
                                // Clearing the flag lets the next four-digit code start a new
                                // attempt.
                                verifying = false
                                send(EnterSmsEffect.VerificationFailed(result.error.toEnterSmsError()))
                            }
                        }
                    }
                    is ArbiterMessage.VerifyCancelled -> if (message.generation == verifyGeneration) {
                        verifying = false
                        send(EnterSmsVerificationCancelled)
                    }
                    is ArbiterMessage.ResendFinished -> if (message.generation == resendGeneration) {
                        when (val result = message.result) {
                            is SmsResult.Success -> {
                                // Reports the new timeout and restarts the countdown from it,
                                // replacing the old timer.
                                send(EnterSmsResendSucceeded(result.timeoutSeconds.toLong()))
                                startTimer(result.timeoutSeconds.toLong())
                            }
                            is SmsResult.Failure -> send(EnterSmsEffect.ResendFailed(result.error.toEnterSmsError()))
                            // A blocked user gets a general error without a backend message.
                            SmsResult.UserBlocked -> send(EnterSmsEffect.ResendFailed(EnterSmsError.General()))
                        }
                    }
                    is ArbiterMessage.FinalizerFinished -> if (message.generation == verifyGeneration) {
                        verifying = false
                        send(EnterSmsEffect.AuthorizationSucceeded(message.isNewUser, message.passportId))
                    }
                    is ArbiterMessage.FinalizerFailed -> if (message.generation == verifyGeneration) {
                        // A finalizer failure is reported as a general verify failure and
                        // re-enables code entry.
                        verifying = false
                        send(EnterSmsEffect.VerificationFailed(EnterSmsError.General()))
                    }
                    is ArbiterMessage.StartVerify -> Unit
                }
            }
        }
}

/**
 * Maps verify network errors to screen errors, keeping the backend message only for General.
 */
private fun EnterSmsNetworkError.toEnterSmsError(): EnterSmsError = when (this) {
    is EnterSmsNetworkError.General -> EnterSmsError.General(backendMessage)
    EnterSmsNetworkError.Connection -> EnterSmsError.Connection
    EnterSmsNetworkError.Timeout -> EnterSmsError.Timeout
}

/**
 * Same mapping for resend errors, which arrive as EnterPhoneError.
 */
private fun EnterPhoneError.toEnterSmsError(): EnterSmsError = when (this) {
    is EnterPhoneError.General -> EnterSmsError.General(backendMessage)
    EnterPhoneError.Connection -> EnterSmsError.Connection
    EnterPhoneError.Timeout -> EnterSmsError.Timeout
}
