/*
 * Wraps one payBinding call as a suspend function that passes the stored request body and
 * dispatcher to the repository.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingRequestBody

internal class BindPaymentAction(
    private val repository: PaymentBindingAction,
    private val requestBody: PayBindingRequestBody,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        repository.payBinding(requestBody, dispatcher)
    }
}
