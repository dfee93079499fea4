package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Runs [ResultCollectLambda] over [collector] and [stateSink] while
 * [lifecycleOwner] is at least [Lifecycle.State.STARTED].
 */
internal class StartedLifecycleCollector2(
    private val lifecycleOwner: BnplOrderFragment,
    private val collector: Flow<Any?>,
    private val stateSink: BnplOrderFragment,
) {
    suspend fun start() {
        // Collection is cancelled when the owner drops below STARTED and begins again with a fresh
        // collector when it returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ResultCollectLambda(collector, stateSink).start()
        }
    }
}
