/*
 * Collects the state flow with a TextStateCollector built from the handler, fragment and context.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class StateFlowCollector(
    private val context: Context,
    private val stateFlow: StateFlow<*>,
    private val state: OneTimePasswordFragment,
    private val handler: OtpStateHandler,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
        stateFlow.collect(
            TextStateCollector(
                handler,
                state,
                context,
            )
        )
    }
}
