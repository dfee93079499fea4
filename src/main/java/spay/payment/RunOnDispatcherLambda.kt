/*
 * Passes the input and dispatcher straight to the collector's dispatch and suspends until it
 * returns.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

private suspend fun RunOnDispatcherLambda(
    collector: ScopedDispatchCollector,
    runInput: RunInput,
    dispatcher: CoroutineDispatcher
) {
    collector.dispatch(runInput, dispatcher)
}
