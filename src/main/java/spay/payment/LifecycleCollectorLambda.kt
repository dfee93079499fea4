/*
 * Renders every value of a StateFlow while the owner is at least STARTED; collection restarts on
 * each return to STARTED, so the current value is rendered again.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal class LifecycleCollectorLambda(
    private val owner: LifecycleStateHost,
    private val flow: StateFlow<*>,
    private val collector: StateRenderer,
    private val stateCollector: LifecycleStateHost
) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector.render(stateCollector, it) }
        }
    }
}
