/*
 * Passes each value of the state flow to secondary.render while owner is STARTED. Collection stops
 * below STARTED and restarts from the current value on return.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleStateFlowCollector(
    private val owner: LoadingFragment,
    private val flow: StateFlow<*>,
    private val secondary: LoadingFragment,
) {
    suspend fun start() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { secondary.render(it) }
        }
    }
}
