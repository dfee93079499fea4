/*
 * Collects the flow into the given collector each time the owner reaches STARTED, and cancels
 * collection when it drops below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun CollectOnStartedLambda(
    owner: BnplPaymentFragment,
    flow: Flow<Any?>,
    LifecycleFlowCollector: BnplPaymentFragment
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(LifecycleFlowCollector)
    }
}
