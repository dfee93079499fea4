/*
 * Pairs a state flow with a log sink and a context, and on invocation collects the flow into a
 * LogFlowCollector built from them.
 */
package spay.payment

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

class CollectLogFlow(
    private val flow: StateFlow<Any?>,
    private val logSink: ButtonBinding,
    private val context: Context
) {
    /**
     * A StateFlow never completes, so this call suspends until the calling coroutine is cancelled,
     * and a fresh collector is made on each call.
     */
    suspend operator fun invoke() {
        val collector = LogFlowCollector(logSink, context)
        flow.collect(collector)
    }
}
