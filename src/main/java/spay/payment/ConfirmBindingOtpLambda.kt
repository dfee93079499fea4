/*
 * Confirms a binding OTP through the holder's repository and reports the outcome to the holder's
 * store. A progress effect is sent first. The response is then mapped to one effect, which is sent
 * last: an OtpConfirmResult, a retryable exception or a binding error.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

internal class ConfirmBindingOtpLambda(
    private val holder: SupervisedOrderEditAction,
    private val request: ConfirmBindingOtpParams,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun invoke(p1: CoroutineScope) {
        val handler = holder.store as PaymentEffectHandler
        handler.handleEffect(ShowProgressEffect(ProgressState()))
        val result: BaseEffect =
            when (val response = (holder.repository as BnplApi).confirmBindingOtp(request.request)) {
                is ContentResponse.Success -> OtpConfirmResult(
                    confirmationOneTimePasswordState(request.mobilePhone, 0), request.timerTime)
                is ContentResponse.Failure -> {
                    val error = response.error
                    // With no connection the error is wrapped in a retry lambda built from the
                    // same holder, request and dispatcher, so the whole confirmation can run
                    // again.
                    if (error is ErrorEntity.NoInternet) {
                        HandleExceptionEffect(RetryableException(RetryBindingLambda(holder, request, dispatcher)))
                    } else {
                        // A non-API error, or a code that doesn't parse as an integer, falls back
                        // to 2. For example, "abc" gives 2.
                        val code = (error as? ErrorEntity.ApiError)?.errorCode?.toIntOrNull() ?: 2
                        val resolved = confirmationOneTimePasswordState(request.mobilePhone, code)
                        // Only these two states return OtpConfirmResult with the timer; any other
                        // state becomes HandleBindingError.
                        if (resolved is ConfirmWrongCode || resolved is ConfirmCodeLifetimeExpiredState) {
                            OtpConfirmResult(resolved, request.timerTime)
                        } else {
                            HandleBindingError(ErrorEntity.OTPApiError(code), false)
                        }
                    }
                }
            }
        handler.handleEffect(result)
    }
}
