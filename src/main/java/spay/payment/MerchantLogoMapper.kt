/*
 * Turns each list-of-cards response into a merchant logo update and forwards it to the downstream
 * collector, one update per response.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class MerchantLogoMapper(

    public val downstream: FlowCollector<MerchantLogoUpdate>

) : FlowCollector<ListOfCardsResponseBody> {

    override suspend fun emit(value: ListOfCardsResponseBody) {
        // A response without merchant info still produces an update, holding a null URL, rather
        // than being skipped.
        downstream.emit(MerchantLogoUpdate(value.merchantInfo?.merchantLogoUrl))
    }

}
