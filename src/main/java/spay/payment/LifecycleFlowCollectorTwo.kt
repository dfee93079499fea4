/*
 * Collects a StateFlow into a CardStateFlow through StateFlowCollector5 whenever the ScreenOwner
 * is STARTED. A StateFlow replays its current value, so each restart delivers the latest state
 * again.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal class LifecycleFlowCollectorTwo<T>(
    private val lifecycleOwner: ScreenOwner,
    private val flow: StateFlow<T>,
    private val collector: CardStateFlow
){

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowCollector5(flow, collector).invoke()
        }
    }
}
