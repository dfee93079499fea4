package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs [StateFlowCollectLambda] over [flow] and [stateSink] while
 * [owner] is at least [Lifecycle.State.STARTED].
 */
internal class StartedStateCollector2(
    private val owner: BnplPaymentFragment,
    private val flow: StateFlow<Any?>,
    private val stateSink: PartsOrderBnplBinding,
) {
    suspend fun start() {
        // Below STARTED the block is cancelled; each return to STARTED launches a new collector
        // over the same flow.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowCollectLambda(flow, stateSink).start()
        }
    }
}
