/*
 * Converts each coupon gift SMS action into exactly one code-entry result, either Set or Failed,
 * and drops every other action.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@Suppress("MagicNumber")
class VerificationCodeSmsMiddleware : (Flow<InputCodeEffect>, Flow<Any>) -> Flow<InputCodeEffect> {
    override fun invoke(actions: Flow<InputCodeEffect>, state: Flow<Any>): Flow<InputCodeEffect> {
        return actions
            .filterIsInstance<InputCodeEffect.CodeInput.CouponGiftCodeSms>()
            .flatMapLatest { action ->
                flow {
                    // Keeps digits in order and only the first six, e.g. "12-34-56" gives "123456"
                    // and "1234567" gives "123456".
                    val code = action.sms.filter { it.isDigit() }.take(6)
                    // Fewer than six digits, e.g. "Code 123" giving "123", takes the Failed
                    // branch.
                    if (code.length == 6) {
                        emit(InputCodeEffect.CodeInput.Set(code))
                    } else {
                        emit(InputCodeEffect.CodeInput.Failed(ApiErrorNew("9999")))
                    }
                }
            }
    }
}
