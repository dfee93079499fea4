/*
 * Runs a ViewStateCollector over the flow and fragment while the owner is at least CREATED;
 * repeatOnLifecycle restarts it on each re-entry and returns only when the lifecycle is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LifecycleCollector3(
    private val owner: TdsBindingFragment,
    private val flow: Flow<*>,
    private val viewModel: TdsBindingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            ViewStateCollector(flow, viewModel)
        )
    }
}
