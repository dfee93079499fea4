/*
 * Bundles the authorization value and request body for fetching a payment token, with a custom
 * string form.
 */
package spay.payment

import spay.sdk.domain.model.request.PaymentTokenRequestBody

data class GetPaymentTokenUseCaseParams(
    val authorization: String,
    val paymentTokenRequestBody: PaymentTokenRequestBody
) {
    /**
     * The rendered label reads GetPaymentTokenUseCaseRequestParams, not the class name, and
     * includes both fields in full.
     */
    override fun toString(): String =
        "GetPaymentTokenUseCaseRequestParams(authorization=$authorization, " +
        "paymentTokenRequestBody=$paymentTokenRequestBody)"
}
