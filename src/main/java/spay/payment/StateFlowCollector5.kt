package spay.payment

import kotlinx.coroutines.flow.StateFlow

/** Collects [flow] into a [PayTextBinder] bound to [stateSink]. */
internal class StateFlowCollector5(
    private val flow: StateFlow<Any?>,
    private val stateSink: CardStateFlow,
) {
    suspend fun start() {
        // A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
        flow.collect(PayTextBinder(stateSink))
    }
}
