/*
 * Converts each passport identity it receives into a payment-methods identity, copying the
 * credentials epoch and ready flag, and passes it to consumer.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.auth.tokens.PassportSessionIdentity
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsIdentity

internal class PaymentMethodsIdentityMapper(
    private val consumer: (PaymentMethodsIdentity) -> Unit
) : (PassportSessionIdentity) -> Unit {
    override fun invoke(source: PassportSessionIdentity) {
        consumer(PaymentMethodsIdentity(source.credentialsEpoch, source.ready))
    }
}
