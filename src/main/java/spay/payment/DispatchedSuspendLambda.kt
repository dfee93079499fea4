/*
 * Keeps a use case, its token parameters and a dispatcher, and on invoke hands the parameters and
 * dispatcher to the use case's execute.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher

class DispatchedSuspendLambda(
    private val useCase: PaymentUseCase,
    private val state: GetPaymentTokenUseCaseParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        useCase.execute(state, dispatcher)
    }
}
