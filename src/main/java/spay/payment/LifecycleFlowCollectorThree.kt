/*
 * Collects a flow back into the same HelpersFragment that owns the lifecycle, through
 * FlowCollector2. Collection restarts each time the fragment reaches STARTED and is cancelled when
 * the fragment stops.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleFlowCollectorThree (
    private val lifecycleOwner: HelpersFragment,
    private val flow: Flow<Any?>,
    private val collector: HelpersFragment,
){

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollector2(flow, collector).invoke()
        }
    }
}
