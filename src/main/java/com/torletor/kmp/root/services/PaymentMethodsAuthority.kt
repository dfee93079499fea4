package com.torletor.kmp.root.services

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsIdentity

interface PaymentMethodsAuthority {
    val passport: PassportSession

    fun current(): PaymentMethodsIdentity
}
