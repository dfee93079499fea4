/*
 * Collects the flow into the given view model whenever the lifecycle is at least STARTED, and
 * stops collecting below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun ScreenViewModel.repeatOnStarted(
    flow: Flow<*>,
    viewModel: ScreenViewModel
) = repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collectFlowInto(viewModel)
}
