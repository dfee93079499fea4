package spay.payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Передаёт в [downstream] только события [ShowPayBindingError],
 * остальное отбрасывает.
 */
class EventFilterCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and every other type are dropped without error.
        if (value is ShowPayBindingError) {
            downstream.emit(value)
        }
    }
}
