/*
 * Suspend lambda that collects the upstream flow, until it completes, into a TitleTextCollector
 * that wraps the given CardBinding.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class FlowCollectWithUuLambda(
    private val upstream: Flow<Any?>,
    private val collector: CardBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        upstream.collect(TitleTextCollector(collector))
    }
}
