/*
 * Collects the state flow into the fragment's handler while the owner is at least STARTED;
 * repeatOnLifecycle cancels collection below STARTED and restarts it on return.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal class RepeatOnLifecycleLambda(
    private val owner: SPayFailurePaymentFragment,
    private val flow: StateFlow<
        Any?,
    >,
    private val handler: SPayFailurePaymentFragment,
) {
    suspend operator fun invoke(): Unit = owner.repeatOnLifecycle(Lifecycle.State.STARTED,) {
        FlowCollectBlock(flow, handler,).invoke(this,)
    }
}
