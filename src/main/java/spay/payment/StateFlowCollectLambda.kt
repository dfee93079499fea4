/*
 * Collects the state flow into a CheckedStateCollector built around the binding; a StateFlow never
 * completes, so this suspends until cancelled.
 */
package spay.payment

import kotlinx.coroutines.flow.StateFlow

internal class StateFlowCollectLambda(
    private val stateFlow: StateFlow<
        Any?,
    >,
    private val listener: PartsOrderBnplBinding,
) {
    suspend operator fun invoke(): Unit =
        stateFlow.collect(
            CheckedStateCollector(
                listener,
            ),
        )
}
