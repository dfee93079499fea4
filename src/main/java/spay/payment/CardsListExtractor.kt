/*
 * Returns the cards list body of a possibly null order screen response.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

class CardsListExtractor {
    suspend operator fun invoke(containerModel: OrderScreenDataResponse?) = containerModel?.listOfCardsResponseBody
}
