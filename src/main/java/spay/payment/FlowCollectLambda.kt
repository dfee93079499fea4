/*
 * Suspend lambda that collects the upstream flow, until it completes, into a CardLogoCollector
 * that wraps the given ConfirmDialog.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class FlowCollectLambda(
    private val upstream: Flow<Any?>,
    private val collector: ConfirmDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        upstream.collect(CardLogoCollector(collector))
    }
}
