package com.torletor.kmp.root.services

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsIdentity

/** The passport session the payment methods are loaded for, and its identity right now. */
interface PaymentMethodsAuthority {
    val passport: PassportSession

    fun current(): PaymentMethodsIdentity
}
