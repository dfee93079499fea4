/*
 * Sends a payment order and reports the outcome to the binding endpoint as effects. A loading
 * effect goes out first, and then exactly one effect is chosen from the response.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class PaymentOrderProcessor(
    private val sender: SendOrderEditCollectorWithContext,
    private val params: GetPaymentOrderParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun process() {
        val ctx = sender.bindingEndpoint
        // The loading effect is sent before the request, so progress shows while sendPaymentOrder
        // suspends.
        ctx.handleEffect(LoadingEffect(LoadingState()))
        val effect: BaseEffect = when (val response = sender.bonusSource.sendPaymentOrder(params.paymentOrderRequestBody)) {
            is ContentResponse.Success -> ErrorEvent(EmptyCallback)
            is ContentResponse.Failure -> when (val error = response.error) {
                is ErrorEntity.ApiError -> HandleExceptionEffect(
                    BnplErrorResult(error),
                )
                is ErrorEntity.BadRequest -> ErrorEvent(
                    ErrorPayload(error),
                )
                // The retry lambda captures the same sender, params and dispatcher, so a retry
                // resends the identical order.
                ErrorEntity.NoInternet -> HandleExceptionEffect(
                    NoInternetError { retryOnNoInternet(sender, params, dispatcher) },
                )
                // A timeout or an unknown result is retried on the dispatcher only when the
                // RETRIES flag is on. In that case the effect is whatever retryOrder returns.
                // Otherwise the result is an error event carrying NoRetries.
                ErrorEntity.UnknownApiResult, ErrorEntity.TimeOut -> {
                    if (FeatureToggles.isEnabled(sender.flags, PaymentKeys.RETRIES, null)) {
                        withContext(dispatcher) { retryOrder(sender, params, dispatcher) }
                    } else {
                        ErrorEvent(NoRetries())
                    }
                }
                else -> HandleExceptionEffect(
                    BnplMessageResult("Системная или внутренняя ошибка"),
                )
            }
        }
        // This runs only after every branch has produced its effect, including any retry that
        // suspended.
        ctx.handleEffect(effect)
    }
}
