/*
 * Collects the given flow into a RecyclerBinder created for the target fragment.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal class PaymentStateCollector(
    private val flow: Flow<Any?>,
    private val target: BnplOrderFragment
) {

    internal suspend fun collect() {
        flow.collect(RecyclerBinder(target))
    }
}
