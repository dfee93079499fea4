/*
 * Collects the flow and routes each item through a TextOnlyBinder that wraps the collector.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class FlowCollectionJob(
    private val flow: Flow<Any?>,
    private val collector: CardListSink
){

    suspend fun collect() {
        flow.collect(TextOnlyBinder(collector))
    }
}
