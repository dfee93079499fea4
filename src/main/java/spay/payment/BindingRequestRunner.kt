/*
 * Sends a pay-with-binding request and reports its progress and outcome to the effect handler:
 * first a loading effect, then success, a retryable no-internet effect or a plain error.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class BindingRequestRunner(
    private val repository: PayBindingUseCase,
    private val bindingBody: PayBindingRequestBody,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun run() {
        val handler = repository.tokenStorage as PaymentEffectHandler
        handler.handleEffect(LoadingEffect(LoadingState()))
        val result = (repository.repository as BnplApi).payWithBinding(bindingBody)
        val effect: PaymentEffect = when (result) {
            is ContentResponse.Failure -> {
                if (result.error is ErrorEntity.NoInternet) {
                    // Only a no-internet failure gets a retry, which wraps a sender built from the
                    // same use case, body and dispatcher.
                    val retry = PayBindingRequestSender(repository, bindingBody, dispatcher, null)
                    NoInternetEffect(RetryableErrorState(retry))
                } else {
                    ErrorEffect(result.error, false)
                }
            }

            is ContentResponse.Success -> SuccessEffect(BindingSuccessState)
        }
        handler.handleEffect(effect)
    }
}
