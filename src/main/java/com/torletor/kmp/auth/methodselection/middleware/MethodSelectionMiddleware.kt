/*
 * Drives a social sign-in attempt through start, browser launch, callback validation, session
 * finalization and success reporting, and turns each outcome into effects that ingress.accept
 * wraps as messages. One loop reads an unbounded inbox of Commands. UI messages and the results of
 * launched background steps both arrive there, so only the loop reads or changes the shared
 * attempt variable. Each step result carries the Attempt it was launched for. Most results are
 * dropped unless that exact object is still the current attempt and its generation is still
 * current in ingress. Success requests go out on a separate channel, and each waits for
 * acknowledgement before the next command is queued.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.data.SocialCallback
import com.torletor.kmp.auth.methodselection.data.SocialCredentials
import com.torletor.kmp.auth.methodselection.data.SocialResult
import com.torletor.kmp.auth.methodselection.data.SocialBrowserLaunchOutcome
import com.torletor.kmp.auth.methodselection.data.SocialFailureKind
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionIngress
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The cast holds because the only caller passes a SocialClicked effect. If client.start throws,
 * launchStep turns the exception into Command.Aborted instead of Command.Started.
 */
private suspend fun startAttempt(
    inbox: Channel<Command>,
    attempt: Attempt,
    client: GatewaySocialAuthClient,
    effect: MethodSelectionEffect,
) {
    val provider = (effect as MethodSelectionEffect.SocialClicked).provider
    inbox.send(
        Command.Started(
            attempt = attempt,
            result = client.start(provider),
        ),
    )
}

/**
 * Performs the network validation off the loop and hands the result back as Command.Validated for
 * the same attempt.
 */
private suspend fun validateAttempt(
    inbox: Channel<Command>,
    attempt: Attempt,
    client: GatewaySocialAuthClient,
    provider: SocialAuthProvider,
    callback: SocialCallback,
    redirectUri: String,
    marketing: Boolean?,
) {
    inbox.send(
        Command.Validated(
            attempt = attempt,
            result = client.validate(provider, callback, redirectUri, marketing),
        ),
    )
}

private suspend fun finalizeAttempt(
    inbox: Channel<Command>,
    command: Command.Validated,
    result: SocialResult.Success<SocialCredentials>,
    refreshEnabled: () -> Boolean,
    successState: MethodSelectionState,
) {
    inbox.send(
        Command.Finalized(
            attempt = command.attempt,
            // Any failure other than cancellation counts as not finalized.
            accepted = try {
                // The toggle is read here, when completion runs, not when validation succeeded.
                // The Boolean returned by complete becomes accepted.
                command.attempt.login.complete(result.value, refreshEnabled())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            },
            credentials = result.value,
            successState = successState,
        ),
    )
}

/**
 * Registration is requested first. Only after it is acknowledged does RegistrationSucceeded go to
 * the inbox, where the loop then launches recordProduct. A new user therefore produces a
 * Registration request and then a Product request.
 */
private suspend fun registerSuccess(
    inbox: Channel<Command>,
    finalized: Command.Finalized,
    successRequests: Channel<MethodSelectionSuccessRequest>,
) {
    successRequests.acknowledge(
        MethodSelectionSuccessRequest.Registration(finalized.credentials.passportId),
    )
    inbox.send(Command.RegistrationSucceeded(finalized))
}

/**
 * The Product request carries the state snapshot taken when validation succeeded, not the state
 * current at this point.
 */
private suspend fun recordProduct(
    inbox: Channel<Command>,
    finalized: Command.Finalized,
    successRequests: Channel<MethodSelectionSuccessRequest>,
) {
    successRequests.acknowledge(
        MethodSelectionSuccessRequest.Product(
            provider = finalized.attempt.provider,
            snapshot = finalized.successState,
        ),
    )
    inbox.send(Command.ProductSucceeded(finalized))
}

/**
 * Sends the request, then waits on its acknowledged value. If the wait throws, the error is
 * swallowed and the step continues. ensureActive throws only when this coroutine itself has been
 * cancelled.
 */
private suspend fun Channel<MethodSelectionSuccessRequest>.acknowledge(request: MethodSelectionSuccessRequest) {
    send(request)
    try {
        request.acknowledged.await()
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
    }
}

/**
 * With a null failure, phoneMissing is false, snackbarMessage is null and kind is UNKNOWN.
 * errorType is the lowercased enum name, for example UNKNOWN becomes "unknown".
 */
private fun failedEffect(
    provider: SocialAuthProvider,
    validating: Boolean,
    failure: SocialResult.Failure?,
): MethodSelectionEffect.Failed = MethodSelectionEffect.Failed(
    provider = provider,
    validating = validating,
    phoneMissing = failure?.phoneRequired == true,
    snackbarMessage = failure?.message,
    kind = failure?.kind ?: SocialFailureKind.UNKNOWN,
    errorType = (failure?.kind ?: SocialFailureKind.UNKNOWN).name.lowercase(),
)

/**
 * Each collection of the returned flow gets its own inbox and attempt, so separate collectors do
 * not share state. The inbox is never closed, so the loop runs until the flow's scope is
 * cancelled.
 */
fun MethodSelectionMiddleware(
    ingress: MethodSelectionIngress,
    finalizer: SocialSessionFinalizer,
    callbacks: AndroidSocialCallbacks,
    handoff: AndroidSocialBrowserHandoff,
    gateway: GatewaySocialAuthClient,
    refreshTokenToggleEnabled: () -> Boolean,
    effects: Channel<MethodSelectionSuccessRequest>,
): (Flow<MethodSelectionMessage>, StateFlow<MethodSelectionState>) -> Flow<MethodSelectionMessage> = { messages, states ->
    channelFlow {
        // Unbounded, so the message collector and the step coroutines never suspend while waiting
        // for the loop to drain the inbox.
        val inbox = Channel<Command>(Channel.UNLIMITED)
        // Holds the single current attempt. A new click replaces it, and results from the replaced
        // object then fail the identity check in isLive.
        var attempt: Attempt? = null
        suspend fun emit(effect: MethodSelectionEffect) = send(ingress.accept(effect))
        // Both conditions are needed: identity rejects replaced attempts, and the generation check
        // rejects attempts whose screen generation ingress no longer treats as current.
        fun isLive(candidate: Attempt): Boolean = attempt === candidate && ingress.isCurrent(candidate.generation)
        // Cancellation is rethrown so that closing the flow stops every step. Any other failure
        // becomes Aborted for the attempt the step was launched with.
        fun launchStep(current: Attempt, block: suspend () -> Unit) = launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                inbox.send(Command.Aborted(current))
            }
        }
        // Clears only the pending provider. Stored callbacks are cleared when a click starts a new
        // attempt or when an attempt completes.
        fun drop() {
            attempt = null
            callbacks.clearPendingProvider()
        }
        // Collecting in a child coroutine lets the loop below interleave user messages with step
        // results.
        launch { messages.collect { inbox.send(Command.Input(it)) } }
        for (command in inbox) {
            when (command) {
                is Command.Input -> {
                    val message = command.message
                    when (val effect = message.effect) {
                        is MethodSelectionEffect.SocialClicked -> {
                            // Clicks from a stale generation are ignored. A current click replaces
                            // any existing attempt, even one that is mid-step.
                            if (!ingress.isCurrent(message.generation)) continue
                            // busy starts true, so ScreenResumed cannot consume a callback before
                            // the start result has arrived.
                            val current = Attempt(
                                provider = effect.provider,
                                login = finalizer.capture(),
                                busy = true,
                                generation = message.generation,
                            )
                            attempt = current
                            // Old callbacks are cleared before the new provider is registered, so
                            // a leftover callback cannot be consumed for this attempt.
                            callbacks.clear()
                            callbacks.setPendingProvider(effect.provider)
                            launchStep(current) { startAttempt(inbox, current, gateway, effect) }
                        }

                        is MethodSelectionEffect.SocialBrowserLaunchResolved -> {
                            val current = attempt ?: continue
                            // The ticket must equal the one prepared when the start succeeded, so
                            // launch outcomes for an earlier ticket are ignored.
                            if (current.ticket != effect.ticketId || !isLive(current)) continue
                            if (effect.outcome == SocialBrowserLaunchOutcome.LAUNCHED) {
                                emit(MethodSelectionEffect.SocialOAuthLaunched)
                            } else {
                                drop()
                                emit(MethodSelectionEffect.SocialStartFailed)
                                emit(failedEffect(current.provider, false, null))
                            }
                        }

                        MethodSelectionEffect.ScreenResumed -> {
                            val current = attempt ?: continue
                            // A resume is acted on only after a successful start (ticket set, busy
                            // false) and only once, because busy is set to true below before
                            // validation is launched.
                            if (current.busy || current.ticket == null || !isLive(current)) continue
                            val callback = callbacks.consume()
                            // If the resume has no callback, the attempt ends and the state is
                            // reported as Idle.
                            if (callback == null) {
                                drop()
                                emit(MethodSelectionEffect.Idle)
                                continue
                            }
                            current.busy = true
                            emit(MethodSelectionEffect.CallbackReceived(current.provider))
                            emit(MethodSelectionEffect.SocialCodeReceived)
                            val redirectUri = handoff.redirectUri(current.provider)
                            // The marketing choice is read from the current state at the moment
                            // validation starts; it may be null.
                            val marketing = states.value.acceptMarketingCommunications
                            launchStep(current) {
                                validateAttempt(inbox, current, gateway, current.provider, callback, redirectUri, marketing)
                            }
                        }

                        // Back navigation or phone entry abandons the attempt, and any results
                        // still in flight then fail isLive.
                        MethodSelectionEffect.BackRequested, is MethodSelectionEffect.EnterPhoneRequested -> drop()
                        else -> Unit
                    }
                }

                is Command.Started -> {
                    val current = command.attempt
                    if (!isLive(current)) continue
                    when (val result = command.result) {
                        is SocialResult.Success -> {
                            // The ticket is obtained for this attempt's generation. Clearing busy
                            // is what lets a later ScreenResumed validate. The handoff is prepared
                            // before the launch request is emitted.
                            val ticket = ingress.prepareTicket(current.generation)
                            current.ticket = ticket
                            current.busy = false
                            handoff.prepare(ticket, result.value, handoff.redirectUri(current.provider))
                            emit(MethodSelectionEffect.SocialStartSucceeded(current.provider))
                            emit(MethodSelectionEffect.SocialBrowserLaunchRequested(ticket))
                        }

                        is SocialResult.Failure -> {
                            drop()
                            emit(MethodSelectionEffect.SocialStartFailed)
                            emit(failedEffect(current.provider, false, result))
                        }
                    }
                }

                is Command.Validated -> {
                    val current = command.attempt
                    if (!isLive(current)) continue
                    when (val result = command.result) {
                        is SocialResult.Success -> {
                            emit(MethodSelectionEffect.SocialValidateSucceeded)
                            // This state snapshot travels with the finalize step and ends up in
                            // the Product request.
                            val successState = states.value
                            launchStep(current) {
                                finalizeAttempt(inbox, command, result, refreshTokenToggleEnabled, successState)
                            }
                        }

                        is SocialResult.Failure -> {
                            drop()
                            emit(MethodSelectionEffect.SocialValidateFailed)
                            emit(failedEffect(current.provider, true, result))
                        }
                    }
                }

                is Command.Finalized -> {
                    val current = command.attempt
                    if (!isLive(current)) continue
                    // An unaccepted completion is reported as a validation failure without failure
                    // details, so its kind is UNKNOWN.
                    if (!command.accepted) {
                        drop()
                        emit(MethodSelectionEffect.SocialValidateFailed)
                        emit(failedEffect(current.provider, true, null))
                    } else {
                        emit(MethodSelectionEffect.SocialTokensProcessed)
                        launchStep(current) {
                            if (command.credentials.isNewUser) {
                                registerSuccess(inbox, command, effects)
                            } else {
                                recordProduct(inbox, command, effects)
                            }
                        }
                    }
                }

                is Command.RegistrationSucceeded -> {
                    // This command is not checked with isLive. Once finalization has been
                    // accepted, product recording continues even if the attempt has since been
                    // replaced.
                    val finalized = command.finalized ?: continue
                    launchStep(finalized.attempt) { recordProduct(inbox, finalized, effects) }
                }

                is Command.ProductSucceeded -> {
                    val finalized = command.finalized ?: continue
                    val current = finalized.attempt
                    // Runs whether or not the attempt is still current. Attempt state and
                    // callbacks are reset only when this attempt is still the one held, and
                    // Completed is emitted in both cases.
                    current.login.afterProductSuccess(finalized.credentials)
                    if (attempt === current) {
                        attempt = null
                        callbacks.clear()
                    }
                    emit(MethodSelectionEffect.Completed(current.provider, finalized.credentials.isNewUser))
                }

                is Command.Aborted -> {
                    // A failed step for a replaced or stale attempt is ignored. Otherwise the
                    // attempt ends and Idle is reported.
                    if (!isLive(command.attempt)) continue
                    drop()
                    emit(MethodSelectionEffect.Idle)
                }
            }
        }
    }
}
