/*
 * Runs CardStateCollector over the flow each time the owner reaches STARTED and cancels it below
 * STARTED. collect suspends until the owner is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Собирает переданный [flow] в контексте жизненного цикла [owner].
 */
class LifecycleCollector(
    private val owner: FakeBankFragment,
    private val flow: Flow<Any>,
    private val fragment: FakeBankFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, CardStateCollector(flow, fragment))
    }
}
