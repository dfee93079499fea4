/*
 * Yields the response's card list body, or null when the response is null.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class CardListExtractor {
    suspend operator fun invoke(
        response: OrderScreenDataResponse?,
    ) = response?.listOfCardsResponseBody
}
