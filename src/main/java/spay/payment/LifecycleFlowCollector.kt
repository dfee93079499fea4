/*
 * Collects the given state flow while the fragment is at least STARTED, restarting each time it
 * re-enters that state, and passes values through a collector tied to the result sink.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleFlowCollector(
    private val lifecycleOwner: OneTimePasswordFragment,
    private val stateFlow: StateFlow<*>,
    private val resultSink: ButtonBinding,
    private val sourceStore: OneTimePasswordFragment,
    private val context: Context
) {

    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        StateFlowCollector(context, null, stateFlow, sourceStore, resultSink)
    )
}
