package com.torletor.kmp.network

import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal fun abortedCall(cause: CancellationException): NetworkResult =
    NetworkResult.Failed(NetworkFailureReason.CANCELLED, cause, null)

internal suspend fun <T> tracked(
    scope: CoroutineScope,
    onCancelled: (CancellationException) -> T,
    block: suspend () -> T,
): T {
    val parentContext = currentCoroutineContext()
    // The call runs in the given scope and inherits only the caller's request identity; ATOMIC
    // start means it cannot be cancelled before it begins.
    val call = scope.async(parentContext[NetworkRequestIdentity] ?: EmptyCoroutineContext, CoroutineStart.ATOMIC) { block() }
    return try {
        try {
            call.await()
        } catch (cause: CancellationException) {
            // If the caller itself was cancelled, rethrow. Only cancellation of the call's own
            // scope becomes the onCancelled result.
            parentContext.ensureActive()
            onCancelled(cause)
        }
    } finally {
        // NonCancellable lets cleanup finish even when the caller is cancelled, so the call never
        // outlives this function.
        withContext(NonCancellable) { call.cancelAndJoin() }
    }
}
