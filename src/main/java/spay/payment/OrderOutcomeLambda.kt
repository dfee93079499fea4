/*
 * Builds an OrderScreenOutcome from the two events in argument order, with null as the third
 * value.
 */
package spay.payment

import spay.sdk.domain.model.OrderScreenOutcome

class OrderOutcomeLambda {
    suspend operator fun invoke(primary: PaymentEvent, secondary: PaymentEvent): OrderScreenOutcome =
        OrderScreenOutcome(primary, secondary, null)
}
