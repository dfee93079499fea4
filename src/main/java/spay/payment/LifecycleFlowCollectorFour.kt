/*
 * Runs FlowCollectorStarter for the order fragment's flow and card list state each time the
 * fragment reaches STARTED, and cancels it when the fragment drops below that. collect suspends
 * until the lifecycle is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleFlowCollectorFour (
    private val lifecycleOwner: OrderFragment,
    private val flow: Flow<Any?>,
    private val collector: CardListState,
){

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlowCollectorStarter(flow, collector).invoke()
        }
    }
}
