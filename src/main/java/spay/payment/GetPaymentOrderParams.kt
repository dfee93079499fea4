/*
 * Bundles an authorization string with a payment order request body. Its toString prints both
 * fields, authorization included, under the label GetPaymentOrderUseCaseRequestParams.
 */
package spay.payment

import spay.sdk.domain.model.request.PaymentOrderRequestBody

data class GetPaymentOrderParams(
    val authorization: String,
    val paymentOrderRequestBody: PaymentOrderRequestBody
) {
    override fun toString() =
        "GetPaymentOrderUseCaseRequestParams(authorization=$authorization, paymentOrderRequestBody=$paymentOrderRequestBody)"
}
