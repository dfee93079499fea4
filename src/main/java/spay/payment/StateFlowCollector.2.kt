package spay.payment

import kotlinx.coroutines.flow.StateFlow

class StateFlowCollector(
    private val flow: StateFlow<*>,
    private val handler: CardListState,
) {
    /**
     * Never returns normally: collecting a StateFlow ends only by cancellation.
     */
    suspend fun start() = flow.collect(BonusCountCollector(handler))
}
