package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Runs [FlowCollectLambda2] over [collector] and [stateSink] while
 * [lifecycleOwner] is at least [Lifecycle.State.STARTED].
 */
internal class StartedFlowCollector(
    private val lifecycleOwner: FraudReviewHintFragment,
    private val collector: Flow<Any?>,
    private val stateSink: FraudReviewHintFragment,
) {
    suspend fun start() {
        // Leaving STARTED cancels collection; returning to STARTED starts a new FlowCollectLambda2
        // over the same flow.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectLambda2(collector, stateSink).start()
        }
    }
}
