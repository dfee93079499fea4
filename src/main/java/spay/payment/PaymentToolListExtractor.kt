/*
 * Returns the tool list from the response's payment tool info, or null when the response or any
 * link in the chain is null.
 */
package spay.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class PaymentToolListExtractor(private val cardState: ListOfCardsResponseBody?) {
    fun extract() = cardState?.paymentToolInfo?.toolList
}
