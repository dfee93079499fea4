/*
 * Feeds each value of flow to collector through FlowStateHandlerCollector; start never returns
 * normally.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow

class MutableStateFlowCollector(
    private val flow: MutableStateFlow<*>,
    private val collector: FlowStateHandler,
) {
    suspend fun start() = flow.collect(FlowStateHandlerCollector(collector))
}
