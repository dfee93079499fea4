/*
 * Requests a payment token as a coroutine block and reports the outcome as effects. The handler
 * first gets a progress effect. The API response is then mapped to one effect, which goes to the
 * same handler. Success and API errors become token-status effects, transport failures become
 * exception effects, and bad requests go to fraud-monitoring handling.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class PaymentTokenSuspend(
    private val owner: TokenContext,
    private val request: GetPaymentTokenUseCaseParams,
    private val dispatcher: CoroutineDispatcher
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if config is not a PaymentEffectHandler; this one
        // handler receives both effects.
        val handler = this.owner.config as PaymentEffectHandler

        // Emitted before the suspending API call, so progress shows while the request is pending.
        handler.handleEffect(
            ShowProgressEffect(
                ProgressState()
            )
        )

        val api = owner.service as BnplApi
        val result: BaseEffect = when (val response = api.requestPaymentToken(request.paymentTokenRequestBody)) {
            is ContentResponse.Success -> HandlePaymentTokenStatus(
                PaymentTokenSuccess(response.data)
            )
            is ContentResponse.Failure -> {
                when (val error = response.error) {
                    is ErrorEntity.ApiError -> {
                        // With BNPL enabled, an API error carries a fallback lambda that reuses
                        // the authorization and body but sets payInFull to false.
                        if (request.paymentTokenRequestBody.isBnplEnabled()) {
                            val bnplParams = BnplStartLambda(
                                owner = owner,
                                request = GetPaymentTokenUseCaseParams(
                                    authorization = request.authorization,
                                    paymentTokenRequestBody = request.paymentTokenRequestBody.copy(
                                        payInFull = false
                                    )
                                ),
                                dispatcher = dispatcher
                            )

                            HandlePaymentTokenStatus(
                                ErrorWithBnplEnabled(error = error, bnplParams = bnplParams)
                            )
                        } else {
                            HandlePaymentTokenStatus(
                                SPayErrorResult(error)
                            )
                        }
                    }
                    ErrorEntity.TimeOut -> HandleExceptionEffect(
                        TimeoutError()
                    )
                    // A missing connection yields a retry callback that reruns the identical
                    // request with the same owner and dispatcher.
                    ErrorEntity.NoInternet -> HandleExceptionEffect(
                        RetryCallback(
                            DispatchedSuspendLambda(
                                owner = owner,
                                request = request,
                                dispatcher = dispatcher
                            )
                        )
                    )
                    // Unknown and any unlisted error types end in a fixed message effect, while
                    // BadRequest passes its fraud-monitoring result and the owner's source on
                    // instead.
                    ErrorEntity.Unknown -> HandleExceptionEffect(
                        BnplMessageResult(message = "Системная или внутренняя ошибка")
                    )
                    is ErrorEntity.BadRequest -> BaseSingleton.handleFraudMonResult(
                        error.fraudMonCheckResult,
                        owner.fraudMonSource
                    )
                    else -> HandleExceptionEffect(
                        BnplMessageResult(message = "Некорректный формат запроса или ответа")
                    )
                }
            }
        }

        // One result effect follows the progress effect on each invocation.
        handler.handleEffect(result)
    }
}
