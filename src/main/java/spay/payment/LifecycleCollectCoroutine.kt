/*
 * Collects the state flow into the card list state only while the fragment is at least started;
 * collection is cancelled on stop and begins again on each start.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

private suspend fun lifecycleCollectCoroutine(lifecycleOwner: OrderFragment, flow: StateFlow<Any>, collector: CardListState) =
    lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        flow.collect(collector)
    }
