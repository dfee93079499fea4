/*
 * Extracts the card list from order screen data, or returns null when there is no data.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class CardsListMapper(private val screenData: OrderScreenDataResponse?) {
    operator fun invoke() = screenData?.listOfCardsResponseBody
}
