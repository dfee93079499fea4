/*
 * Hands its stored params and dispatcher to the processor each time run is called.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

internal class SuspendDispatchAction(
    private val processor: ContextSwitchingProcessor,
    private val params: CheckBindingParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun run() {
        processor.process(params, dispatcher)
    }
}
