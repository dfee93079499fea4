/*
 * Flow collector that maps each emitted card-list response to OrderData, holding a formatted
 * amount and the merchant name, and forwards it to the wrapped collector.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class OrderAmountCurrencyMapper(
    private val collector: FlowCollector<Any?>,
    private val cardsSource: CardsSource
) : FlowCollector<Any?> {

    /**
     * A value that is not a ListOfCardsResponseBody throws ClassCastException. The amount comes
     * from the emitted body, but the currency comes from cardsSource's current state; any missing
     * piece becomes an empty string.
     */
    override suspend fun emit(value: Any?) = collector.emit(
        (value as ListOfCardsResponseBody).let { body ->
            OrderData(
                orderAmount = ResourceRef(
                    id = R.string.spay_currency_pattern,
                    args = listOf(
                        body.orderInfo.orderAmount?.amount?.formatAmount() ?: "",
                        cardsSource.cardsState.value?.orderInfo?.orderAmount?.currency ?: ""
                    )
                ),
                merchantInfo = PlainText(body.merchantInfo?.merchantName ?: "")
            )
        }
    )
}
