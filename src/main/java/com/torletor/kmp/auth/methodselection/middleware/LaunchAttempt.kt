/*
 * Runs one attempt's work only while that attempt is still current, and turns any failure, or any
 * cancellation other than the owner's own, into an Aborted command on the inbox.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionIngress
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionMessage
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

internal suspend fun launchAttempt(
    current: Attempt,
    block: suspend () -> Unit,
    owner: ProducerScope<MethodSelectionMessage>,
    inbox: Channel<Command>,
    attemptRef: Ref.ObjectRef<Attempt?>,
    ingress: MethodSelectionIngress,
) {
    try {
        // If another attempt has replaced this one, the block never runs and nothing is sent.
        if (!isCurrent(attemptRef, ingress, current)) return
        block()
    } catch (e: CancellationException) {
        // Cancellation of the owner itself propagates; otherwise the attempt is reported as aborted.
        if (!owner.isActive) throw e
        inbox.send(Command.Aborted(current))
    } catch (e: Throwable) {
        // Any other failure is also reported as Aborted and is not rethrown.
        inbox.send(Command.Aborted(current))
    }
}

/**
 * Uses identity (===), so an equal but distinct Attempt does not match, and the ingress must still
 * accept its generation.
 */
private fun isCurrent(
    attemptRef: Ref.ObjectRef<Attempt?>,
    ingress: MethodSelectionIngress,
    attempt: Attempt,
): Boolean = attemptRef.element === attempt && ingress.isCurrent(attempt.generation)
