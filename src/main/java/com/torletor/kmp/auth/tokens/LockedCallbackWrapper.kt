/*
 * Runs a callback through the epochs write lock, wrapping it with epochWriteCallback using the
 * shared flag, job and deferred.
 */
package com.torletor.kmp.auth.tokens

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

internal class LockedCallbackWrapper(
    private val closer: SessionCloser,
    private val ref: Ref.BooleanRef,
    private val job: Job?,
    private val impl: CompletableDeferred<SessionClosureResult>,
) : (() -> Unit) -> Unit {
    override fun invoke(onEnded: () -> Unit) {
        closer.epochs.withWriteLock(epochWriteCallback(ref, job, impl, onEnded))
    }
}
