/*
 * Emits one OrderScreenOutcome per PaymentEvent received, wrapping that event and leaving the
 * outcome's other two fields null.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.OrderScreenOutcome

class OrderScreenCollector : suspend (FlowCollector<OrderScreenOutcome>, PaymentEvent) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OrderScreenOutcome>, value: PaymentEvent) {
        collector.emit(OrderScreenOutcome(value, null, null))
    }
}
