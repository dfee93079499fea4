// Stand-in for the SberPay SDK order screen data, which no registry serves: the responses the order screen shows.
package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

data class OrderScreenDataResponse(
    val listOfCardsResponseBody: ListOfCardsResponseBody,
    val paymentPlanBnplResponseBody: PaymentPlanBnplResponseBody?,
    val spasiboBonusesResponseBody: Any?,
    val moreThanOneCard: Boolean = false
)
