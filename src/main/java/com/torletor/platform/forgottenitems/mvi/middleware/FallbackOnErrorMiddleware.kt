/*
 * Turns each recommendations-error effect into two effects: an analytics error event, then a
 * request to start the delivery-interval fallback. Only RecommendationsError effects from the
 * action flow are handled. flatMapLatest cancels the pending emissions of an earlier error when a
 * newer one arrives. The error is classified as timeout or other for the analytics event.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.platform.forgottenitems.ForgottenItemsErrorType
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class FallbackOnErrorMiddleware : Middleware<ForgottenItemsEffect, ForgottenItemsState> {

    override fun invoke(
        actionFlow: Flow<ForgottenItemsEffect>,
        stateFlow: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> {
        return actionFlow
            .filterIsInstance<ForgottenItemsEffect.RecommendationsError>()
            .flatMapLatest { action ->
                flow {
                    var message: String? = null
                    var errorClass: String? = null
                    // Stays "other" when the error is not a BaseNetworkError.
                    var errorType: String = ERROR_OTHER

                    val error = action.error

                    // Message and class are filled only for ApiErrorNew; other errors report null
                    // for both.
                    if (error is ApiErrorNew) {
                        message = error.message
                        errorClass = error.errorClass
                    }

                    val networkError = error as? BaseNetworkError
                    if (networkError != null) {
                        // This when has no else branch, so it compiles only while these two cases
                        // cover every BaseNetworkError; a new subtype needs its own branch here.
                        val type = when (networkError) {
                            is ApiErrorNew -> {
                                val code = networkError.code
                                // Any one signal marks a timeout. For example, httpCode 500 with
                                // code "gateway timeout" still counts as TIMEOUT because the match
                                // ignores case.
                                val isTimeout = networkError.httpCode == 504 ||
                                        code.equals(GATEWAY_TIMEOUT_ERROR, true) ||
                                        code.equals(TIMEOUT_ERROR, true) ||
                                        networkError.errorType == ApiErrorNew.ErrorType.TIMEOUT_ERROR
                                if (isTimeout) ForgottenItemsErrorType.TIMEOUT else ForgottenItemsErrorType.OTHER
                            }

                            is InternetError -> {
                                when (networkError) {
                                    // Only the TIMEOUT value counts as a timeout; every other
                                    // InternetError maps to OTHER.
                                    InternetError.TIMEOUT -> ForgottenItemsErrorType.TIMEOUT
                                    else -> ForgottenItemsErrorType.OTHER
                                }
                            }
                        }
                        // Analytics receives the enum's string value, not the enum itself.
                        errorType = type.value
                    }
                    // Collectors always get the analytics event before StartFallback for the same
                    // error.
                    emit(
                        ForgottenItemsEffect.Analytics.ErrorForgottenItems(
                            errorMessage = message,
                            errorDescription = errorClass,
                            errorType = errorType
                        )
                    )
                    emit(ForgottenItemsEffect.DeliveryInterval.StartFallback)
                }
            }
    }

    companion object {
        private const val TIMEOUT_ERROR = "TIMEOUT_ERROR"
        /**
         * Contains a space, not an underscore.
         */
        private const val GATEWAY_TIMEOUT_ERROR = "GATEWAY TIMEOUT"
        private const val ERROR_OTHER = "other"
    }
}
