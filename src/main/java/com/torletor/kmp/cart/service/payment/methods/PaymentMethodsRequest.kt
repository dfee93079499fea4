package com.torletor.kmp.cart.service.payment.methods

import java.util.concurrent.CancellationException

/** Reads the owner snapshot and fails if the request's session identity went stale. */
internal fun paymentMethodsRequestAction(
    owner: PaymentMethodsDataOwner,
    epoch: Long,
    identity: PaymentMethodsIdentity,
): () -> Unit = {
    owner.snapshot(epoch).getOrThrow()
    val current = owner.currentIdentity()
    if (!identity.ready || !current.ready || current.sessionEpoch != epoch) {
        // The identity is rechecked after the read because the session can change during it. The
        // identity captured at request start must also be ready.
        throw CancellationException("Payment methods request устарел")
    }
}
