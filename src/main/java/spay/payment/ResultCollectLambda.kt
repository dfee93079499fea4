/*
 * Suspends while collecting the upstream flow into an AmountTextCollector2 built around the BNPL
 * order fragment, until the flow completes.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class ResultCollectLambda(
    private val upstream: Flow<
        Any?,
    >,
    private val collector: BnplOrderFragment,
) {
    suspend operator fun invoke(): Unit =
        upstream.collect(
            AmountTextCollector2(collector),
        )
}
