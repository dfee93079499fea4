/*
 * Suspend lambda that collects every Effect from the flow into an EffectCollector wrapping the
 * sink, suspending until the flow ends or is cancelled.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectToSink(
    private val flow: Flow<Effect>,
    private val sink: ButtonBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(EffectCollector(sink))
    }
}
