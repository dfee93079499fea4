/*
 * Dispatches on classId. With 0 it casts the argument to InitializationResult and returns Unit.
 * With any other value it returns the argument cast to PaymentState.
 */
package ru.talrolor

import com.torletor.platform.cart.android.payment.PaymentState
import spay.sdk.api.InitializationResult

class InitializationAndPaymentCallback(private val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 ->  {p1 as InitializationResult; return Unit}
            else -> {return p1 as PaymentState}
        }
    }
}
