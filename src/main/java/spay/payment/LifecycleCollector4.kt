/*
 * Suspending callable that collects the flow into the fragment through an adapter, tied to the
 * fragment's lifecycle.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleCollector4(
    private val receiver: BnplAgreementFragment,
    private val flow: Flow<*>,
    private val fragment: BnplAgreementFragment
) {
    suspend operator fun invoke() {
        // Collects while STARTED, cancels below it, and restarts on each return.
        receiver.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FilteredFlowToCollectorAdapter4(flow, fragment)
        )
    }
}
