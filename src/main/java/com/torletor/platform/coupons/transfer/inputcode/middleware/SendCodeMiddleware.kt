/*
 * Turns a complete six-character code the user enters into a transfer-code check and reports
 * progress as effects. Set effects of the right length are debounced, then each starts a flow that
 * reads the current state, emits Loading, calls the repository and ends with Failed or Success. A
 * newer code cancels a check still running. On success it records analytics and deletes the stored
 * scratch card before emitting Success.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import com.torletor.platform.coupons.transfer.inputcode.InputCodeState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SendCodeMiddleware(
    private val couponsRepository: CouponsRepository,
    private val analytics: TransferCouponAnalytics,
    private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository
) : (Flow<InputCodeEffect>, Flow<InputCodeState>) -> Flow<InputCodeEffect> {
    override fun invoke(
        effects: Flow<InputCodeEffect>,
        states: Flow<InputCodeState>
    ): Flow<InputCodeEffect> = effects
        .filterIsInstance<InputCodeEffect.CodeInput.Set>()
        .filter { it.code.length == (ONE_CHARACTER * CODE_LENGTH) }
        .debounce(DEBOUNCE_INPUT)
        .transformLatest { effect ->
            emitAll(flow {
                // Takes one snapshot of state for the coupon code and phone.
                val state = states.first()
                analytics.giveCouponCodeVerify()

                emit(InputCodeEffect.CodeInput.Loading)
                when (val result =
                    couponsRepository.verifyTransferCode(state.couponCode, state.phone, effect.code)) {
                    is NetworkResult.Success -> {
                        // A successful call whose data is false still counts as a rejection,
                        // reported with UNKNOWN_ERROR_CODE.
                        if (!result.data) {
                            emit(InputCodeEffect.CodeInput.Failed(ApiErrorNew(UNKNOWN_ERROR_CODE)))
                            return@flow
                        }
                        analytics.giveCouponCodeVerifySuccess()
                        analytics.giveCouponSuccessShow(state.couponId, state.couponTitle)

                        // The local card is removed only after the server accepts the code.
                        scratchCardDatabaseRepository.deleteByBarcode(state.couponCode)
                    }
                    is NetworkResult.Error -> {
                        emit(InputCodeEffect.CodeInput.Failed(result.error))
                        return@flow
                    }
                }

                emit(InputCodeEffect.CodeInput.Success)
            })
        }

    private companion object {
        const val DEBOUNCE_INPUT = 500L
        const val ONE_CHARACTER = 1
        const val CODE_LENGTH = 6
        const val UNKNOWN_ERROR_CODE = "9999"
    }
}
