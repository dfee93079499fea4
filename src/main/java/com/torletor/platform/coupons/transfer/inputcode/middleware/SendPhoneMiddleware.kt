/*
 * Turns each RequestCode.Send action into network effects: it reads the phone from the current
 * state, asks the repository for a transfer code, then emits success or failure followed by a
 * retry timer. transformLatest cancels a request still in flight when a newer Send arrives.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.transfer.TransferCouponDateParser
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import com.torletor.platform.coupons.transfer.inputcode.InputCodeState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class SendPhoneMiddleware(
    private val couponsRepository: CouponsRepository,
    private val dateParser: TransferCouponDateParser,
) : (Flow<InputCodeEffect>, Flow<InputCodeState>) -> Flow<InputCodeEffect> {

    override operator fun invoke(
        actions: Flow<InputCodeEffect>,
        states: Flow<InputCodeState>,
    ): Flow<InputCodeEffect> {
        return actions
            .filterIsInstance<InputCodeEffect.RequestCode.Send>()
            .transformLatest {
                emitAll(requestCode(states))
            }
    }

    private fun requestCode(states: Flow<InputCodeState>) = flow {
        // first() takes a single snapshot of the state, so the phone is read once per request and
        // later state changes are not seen.
        val state = states.first()
        when (val result = couponsRepository.requestTransferCode(state.phone)) {
            is NetworkResult.Error -> {
                // Failed is always emitted, but a timer only follows when the error is an
                // ApiErrorNew with a non-null nextTryAllowedAt, which is parsed through
                // dateParser.
                emit(InputCodeEffect.RequestCode.Failed(result.error))
                (result.error as? ApiErrorNew)?.nextTryAllowedAt?.let { nextTryAllowedAt ->
                    emit(InputCodeEffect.Timer.Start(dateParser.parse(nextTryAllowedAt)))
                }
            }
            is NetworkResult.Success -> {
                emit(InputCodeEffect.RequestCode.Success)
                val code = result.data
                // On success, the returned nextTryAllowedAt is passed straight to the timer
                // without the date parser.
                emit(InputCodeEffect.Timer.Start(code.nextTryAllowedAt))
            }
        }
    }
}
