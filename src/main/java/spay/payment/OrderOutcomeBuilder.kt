/*
 * Builds an OrderScreenOutcome with the first event first, an empty middle slot, and the second
 * event last.
 */
package spay.payment

import spay.sdk.domain.model.OrderScreenOutcome

class OrderOutcomeBuilder(
    private val firstState: PaymentEvent,
    private val secondState: PaymentEvent,
) {
    fun build(): OrderScreenOutcome {
        val third: PaymentEvent? =null
        return OrderScreenOutcome(
            firstState,
            third,
            secondState
        )
    }
}
