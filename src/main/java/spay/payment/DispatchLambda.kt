/*
 * Suspending callable that runs the stored action's process step with the captured input and
 * dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

internal class DispatchLambda(
    private val self: PaymentRequestAction,
    private val dispatchProcesses: DispatchInput,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        self.process(dispatchProcesses, dispatcher)
    }
}
