/*
 * Authenticates a session result unless the payment view model's strategy is already
 * PayWithBinding.
 */
package spay.payment

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SdkAuthRequestBody

suspend inline fun SessionOwner.payWithBindingCheck(
        request: SidAuthResultModel,
        authMethod: SdkAuthRequestBody.AuthMethod
    ) = (viewModel as PaymentViewModel).payStrategy.let {
        if (it !is PayStrategy.PayWithBinding) {
            authenticate(request, authMethod)
        }
    }
