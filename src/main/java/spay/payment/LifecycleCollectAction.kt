/*
 * Renders each value of flow on collector while owner is at least STARTED; collection is cancelled
 * below STARTED and restarted on return.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollectAction(
    private val owner: FlowTarget,
    private val flow: Flow<*>,
    private val collector: FlowTarget
) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector.render(it) }
        }
    }
}
