/*
 * Collects the flow until it completes, passing every emitted value to a PartsOrderCollector
 * wrapping the callback.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class CollectFlowLambda3(
    private val flow: Flow<PartsOrderBnplBinding>,
    private val callback: PartsOrderAdapter.DiffCallback.Callback,
) {
    suspend operator fun invoke() = flow.collect(PartsOrderCollector(callback))
}
