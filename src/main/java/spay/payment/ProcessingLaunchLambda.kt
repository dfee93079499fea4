/*
 * Runs ErrorStateCollector2 over the state flow each time the fragment reaches STARTED, cancelling
 * it when it drops below STARTED and restarting it afterwards.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Lambda: suspend CoroutineScope.() -> Unit
 * Captures: state, this
 */
internal suspend fun launchProcessing(thisRef: ProcessingPaymentFragment, state: Flow<*>, voidReceiver: ProcessingPaymentFragment): Unit {
    thisRef.repeatOnLifecycle(Lifecycle.State.STARTED, ErrorStateCollector2(state, voidReceiver))
}
