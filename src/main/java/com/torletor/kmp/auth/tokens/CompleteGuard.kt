/*
 * Runs function only when the flag in ref is set, the job is absent or still active, and the
 * deferred has not yet completed; otherwise it does nothing.
 */
package com.torletor.kmp.auth.tokens

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

internal class CompleteGuard(
    private val ref: Ref.BooleanRef,
    private val job: Job?,
    private val impl: CompletableDeferred<SessionClosureResult>,
    private val function: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        when {
            !ref.element -> return

            // A null job does not match here, since null == false is false, so a missing job is
            // treated like an active one.
            job?.isActive == false ||
                impl.isCompleted -> Unit

            else -> function.invoke()
        }
    }
}
