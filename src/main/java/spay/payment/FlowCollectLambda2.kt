/*
 * Suspends while collecting the upstream flow into a StartActivityCollector built around the
 * fragment, returning once the flow completes.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class FlowCollectLambda2(
    private val upstream: Flow<
        Any?,
    >,
    private val collector: FraudReviewHintFragment,
) {
    suspend operator fun invoke(): Unit =
        upstream.collect(
            StartActivityCollector(
                collector,
            ),
        )
}
