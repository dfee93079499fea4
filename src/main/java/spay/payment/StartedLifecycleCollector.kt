/*
 * Collects the flow only while the owner is at least STARTED, passing each value to the collector.
 * repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and starts a fresh
 * collect on each return.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// ==== Collect with lifecycle ====
class StartedLifecycleCollector<T>(
    private val owner: CollectorScreen,
    private val flow: Flow<T>,
    private val collector: CollectorScreen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collector.onValue(it) }
        }
    }
}
