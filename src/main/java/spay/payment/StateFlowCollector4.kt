package spay.payment

import kotlinx.coroutines.flow.StateFlow

/** Collects [flow] into a [TextViewBinder] bound to [stateSink]. */
internal class StateFlowCollector4(
    private val flow: StateFlow<Any?>,
    private val stateSink: PaymentSuccessBinding,
) {
    suspend fun start() {
        // A StateFlow never completes, so this suspends until the calling coroutine is cancelled.
        flow.collect(TextViewBinder(stateSink))
    }
}
