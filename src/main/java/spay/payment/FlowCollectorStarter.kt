package spay.payment

import kotlinx.coroutines.flow.Flow

/** Collects a [Flow] and delegates each emission to a [ClickableStateHandler] bound to [sink]. */
internal class FlowCollectorStarter(
    private val flow: Flow<Any?>,
    private val sink: CardListState
) {
    suspend fun start() {
        // Each start builds a new handler; suspends until the flow completes.
        flow.collect(
            ClickableStateHandler(sink)
        )
    }
}
