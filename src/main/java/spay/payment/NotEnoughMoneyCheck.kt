/*
 * Checks on the IO dispatcher whether the screen arguments report too little money and, if so,
 * raises a not-enough-money error effect.
 */
package spay.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.response.ErrorEntity

suspend fun PaymentController.checkNotEnoughMoney() {
    if (withContext(Dispatchers.IO) { screenArgs.isNotEnoughMoney() })
        (bindingEndpoint as BindingEndpointImpl).handleEffect(ErrorEvent(ErrorPayload(ErrorEntity.NotEnoughMoneyForPayment)))
}
