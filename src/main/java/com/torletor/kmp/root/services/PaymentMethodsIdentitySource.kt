/*
 * On each current() call, takes a fresh passport identity snapshot and copies its credentials
 * epoch and ready flag into a new payment-methods identity; nothing is cached.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsIdentity

internal class PaymentMethodsIdentitySource(
    override val passport: PassportSession
) : PaymentMethodsAuthority {
    override fun current(): PaymentMethodsIdentity {
        val identity = passport.identitySnapshot()
        return PaymentMethodsIdentity(identity.credentialsEpoch, identity.ready)
    }
}
