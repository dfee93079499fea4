/*
 * Parses a BNPL plan's offer text and, when that yields a result, requests titles for the parsed
 * links before returning the result.
 */
package spay.payment

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class BnplOfferLoader(
    private val repository: BnplViewModel,
) : suspend (PaymentPlanBnplResponseBody?) -> ParsedStringData? {

    override suspend fun invoke(
        bnplPlan: PaymentPlanBnplResponseBody?
    ): ParsedStringData? {
        val paymentPlan = bnplPlan?.offerText
        // A null plan or null offer text skips parsing and the title request.
        val parsedText = paymentPlan?.let(::parseStringData)
        if (parsedText != null) {
            val links = parsedText.links
            repository.titlesLoader.fetchTitles(TitlesRequest(links))
        }
        return parsedText
    }
}
