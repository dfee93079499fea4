/*
 * Each time the fragment reaches STARTED, this collects the flow into the collector with a
 * context, and it cancels collection when the fragment drops below STARTED.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun PaymentSuccessFragment.repeatOnStarted(
    flow: Flow<*>,
    viewModel: PaymentStateCollector2,
    context: Context
) = repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collectFlowIntoWithContext(viewModel, context)
}
