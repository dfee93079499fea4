/*
 * Turns each list-of-cards response into a CardListItem holding the merchant name and logo URL,
 * then forwards it downstream. A missing merchantInfo or name gives an empty PlainText, and a
 * missing logo gives null.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class ListOfCardsMapper(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws for null or for any other value type.
        val response = value as ListOfCardsResponseBody
        downstream.emit(
            CardListItem(
                merchantName = PlainText(response.merchantInfo?.merchantName ?: ""),
                merchantImageUrl = response.merchantInfo?.merchantLogoUrl,
            )
        )
    }
}
