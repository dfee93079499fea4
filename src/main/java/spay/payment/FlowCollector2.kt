package spay.payment

import kotlinx.coroutines.flow.Flow

/** Collects flow emissions into a [PayButtonBinder] bound to [sink]. */
internal class FlowCollector2(
    private val flow: Flow<Any?>,
    private val sink: HelpersFragment,
) {
    suspend fun start() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(PayButtonBinder(sink))
    }
}
