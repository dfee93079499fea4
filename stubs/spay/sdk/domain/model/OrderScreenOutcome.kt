// Stand-in for the SberPay SDK order screen outcome, which no registry serves: the three loads the order screen waits for.
package spay.sdk.domain.model

import spay.payment.PaymentEvent

data class OrderScreenOutcome(
    val listCardsOutcome: PaymentEvent,
    val bnplOutcome: PaymentEvent?,
    val spasiboOutcome: PaymentEvent?
)
