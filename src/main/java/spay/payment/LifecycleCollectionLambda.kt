/*
 * Collects the flow into the fragment only while the fragment is STARTED or above.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollectionLambda(
    private val lifecycleOwner: BnplOrderFragment,
    private val flow: Flow<*>,
    private val collector: BnplOrderFragment
) {

    suspend operator fun invoke() {
        // The block is cancelled on each stop and started again on each start, and invoke returns
        // only once the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PaymentStateCollector(
                flow = flow,
                collector = this@LifecycleCollectionLambda.collector
            )()
        }
    }
}
