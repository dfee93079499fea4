/*
 * Maps coupon gift code pushes from the action stream to input-code effects, ignoring every other
 * action and never reading the states flow. Each push body is reduced to its digits, which become
 * either a Set or a Failed effect.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class VerificationCodePushMiddleware :
        (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(
            actions: Flow<*>,
            states: Flow<*>
    ) = actions
            .filterIsInstance<InputCodeEffect.CodeInput.CouponGiftCodePush>()
            .flatMapLatest { action ->
                flow {
                    val oneTimeCodePush = action.pushData

                    val oneTimeCode = oneTimeCodePush
                            .body
                            .filter { it.isDigit() }

                    // Only exactly six digits pass: a body "Code 123-456" becomes "123456" and is
                    // set, while five or seven digits emit Failed.
                    if (oneTimeCode.length == 6) {
                        emit(InputCodeEffect.CodeInput.Set(oneTimeCode))
                    } else {
                        emit(
                                InputCodeEffect.CodeInput.Failed(
                                        ApiErrorNew(
                                                "9999"
                                        )
                                )
                        )
                    }
                }
            }


}
