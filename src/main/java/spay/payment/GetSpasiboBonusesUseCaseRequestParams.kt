/*
 * Pairs an authorization string with a Spasibo bonuses request body.
 */
package spay.payment

import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

data class GetSpasiboBonusesUseCaseRequestParams(
    val authorization: String,
    val spasiboBonusesRequestBody: SpasiboBonusesRequestBody,
)
