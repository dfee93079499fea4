/*
 * Turns each phone-submit action into follow-up effects. It reads the phone and coupon code from
 * the current state, asks the repository for a transfer code, and maps the network result to
 * navigation, analytics, failure and timer effects. It is applied as a function to the action and
 * state flows and returns the effects it derives.
 */
package com.torletor.platform.coupons.transfer.inputphone.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.transfer.TransferCouponDateParser
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneState
import com.torletor.platform.netcliententity.NetworkResult

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SendPhoneMiddleware(
    private val couponsRepository: CouponsRepository,
    private val dateParser: TransferCouponDateParser
) : (Flow<InputPhoneEffect>, Flow<InputPhoneState>) -> Flow<InputPhoneEffect> {

    override fun invoke(
        actions: Flow<InputPhoneEffect>,
        states: Flow<InputPhoneState>
    ): Flow<InputPhoneEffect> {
        // transformLatest cancels the inner flow still running for an earlier Send when a new one
        // arrives, so only the latest submission emits effects.
        return actions.filterIsInstance<InputPhoneEffect.SendPhone.Send>().transformLatest {
            return@transformLatest emitAll(
                flow {
                    // Takes a single state snapshot when the request starts; if the state flow
                    // never emits, the request never starts.
                    val state = states.first()
                    // On success the code screen gets the response's nextTryAllowedAt directly,
                    // without dateParser, and a null error.
                    when (val response = couponsRepository.requestTransferCode(state.phone)) {
                        is NetworkResult.Success -> emit(
                            InputPhoneEffect.Navigation.OpenCodeScreen(
                                state.couponCode,
                                response.data.nextTryAllowedAt,
                                null
                            )
                        )
                        is NetworkResult.Error -> {
                            val error = response.error
                            // Only ApiErrorNew supplies nextTryAllowedAt and code. Any other error
                            // leaves both null, so it takes the SendFailed branch with a timer
                            // started at the current time.
                            val apiError = error as? ApiErrorNew
                            val nextTryAllowedAt = apiError?.nextTryAllowedAt
                            val code = apiError?.code
                            // Emitted before either branch, so every error is reported to
                            // analytics whatever its code.
                            emit(
                                InputPhoneEffect.Analytics.TelephoneCodeSentError(
                                    error = error
                                )
                            )
                            // When the SMS could not be sent, the code screen is still opened with the error
                            if (code != "CannotSendSms") {
                                emit(
                                    InputPhoneEffect.SendPhone.SendFailed(
                                        error = error
                                    )
                                )
                                // A server-supplied nextTryAllowedAt string is parsed into a Date;
                                // when it is absent, Date() starts the timer from now.
                                emit(
                                    InputPhoneEffect.Timer.Start(
                                        nextTryAllowedAt = if (nextTryAllowedAt != null) dateParser.parse(nextTryAllowedAt) else Date()
                                    )
                                )
                            } else {
                                emit(
                                    InputPhoneEffect.Navigation.OpenCodeScreen(
                                        state.couponCode,
                                        if (nextTryAllowedAt != null) dateParser.parse(nextTryAllowedAt) else Date(),
                                        error
                                    )
                                )
                                // Here the screen-opening effect comes first, and SendFailed
                                // carries no error.
                                emit(InputPhoneEffect.SendPhone.SendFailed(null))
                            }
                        }
                    }
                }
            )
        }
    }
}
