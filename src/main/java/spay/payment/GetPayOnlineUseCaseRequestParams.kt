/*
 * Pairs an authorization string with the pay-online request body for one call.
 */
package spay.payment

import spay.sdk.domain.model.request.PayOnlineRequestBody

data class GetPayOnlineUseCaseRequestParams(
    val authorization: String,
    val payOnlineRequestBody: PayOnlineRequestBody
)
