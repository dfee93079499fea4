/*
 * Parses a plan's optional offer text, requests titles for the links it contains, and returns the
 * parsed data.
 */
package spay.payment

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal class BnplOfferMapper(
    private val repository: BnplOrderViewModel,
    private val value: PaymentPlanBnplResponseBody?
) {
    suspend operator fun invoke(): ParsedStringData? {
        val data = value
            ?.offerText
            ?.let { text ->
                TextUtils2.parse(text)
            }

        // Titles are requested only when parsing produced data, and their result is not kept.
        data?.let { data ->
            repository.paymentRouter.fetchTitles(LinkTitlesRequest(data.links))
        }

        return data
    }
}
