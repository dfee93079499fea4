/*
 * Wraps one pay-binding call as a suspend function, passing the stored request and dispatcher to
 * the use case each time it is invoked.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingRequestBody

class PayBindingRequestSender(
    private val bindingRepository: PayBindingUseCase,
    private val bindingRequest: PayBindingRequestBody,
    private val dispatcher: CoroutineDispatcher,
) : suspend () -> Unit {

    override suspend fun invoke() {
        bindingRepository.execute(bindingRequest, dispatcher)
    }
}
