/*
 * Turns each binding error from the flow into one screen error state and passes it to the wrapped
 * collector. The first matching branch wins: a blocked binding, then an OTP error whose code
 * yields a ConfirmResult, then groups of ApiError codes, and otherwise the default state.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

class ErrorStateCollector(
    private val collector: FlowCollector<ErrorState>
) : FlowCollector<ShowPayBindingError> {
    override suspend fun emit(value: ShowPayBindingError) {
        val error = value.sPayApiError
        val code = (error as? ErrorEntity.ApiError)?.errorCode
        val otpState =
            (error as? ErrorEntity.OTPApiError)?.let { confirmationOneTimePasswordState("", it.errorCode) }
        // For example, an ApiError with code "305" becomes CancelledErrorState, and "999" falls
        // through to DefaultErrorState.
        val state = when {
            error is ErrorEntity.BindingBlocked -> BindingErrorBlocked
            otpState is ConfirmResult -> OtpConfirmErrorState
            code == "300" || code == "301" || code == "307" -> BindingErrorPaid
            code == "302" || code == "303" || code == "305" -> CancelledErrorState
            code == "306" -> ServiceErrorState
            else -> DefaultErrorState
        }
        collector.emit(state)
    }
}
