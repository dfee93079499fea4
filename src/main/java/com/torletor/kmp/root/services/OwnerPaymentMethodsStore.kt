/*
 * Exposes payment-method state from a DefaultPaymentMethodsDataOwner as flows. Each emission of
 * owner.changes makes current() fetch a snapshot for the value epoch returns. One field is picked
 * from that snapshot, and repeated values are dropped.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsDataOwner
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsOwnerSnapshot
import com.torletor.kmp.cart.service.payment.methods.getOrThrow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import com.torletor.kmp.cart.service.legacy.PaymentTypeWire

class OwnerPaymentMethodsStore(
    val owner: DefaultPaymentMethodsDataOwner,
    val epoch: suspend () -> Long,
) {
    /**
     * The value that changes emits is ignored, and a whole snapshot is read again instead.
     */
    val bindings: Flow<List<Any>> = owner.changes.map { current().bindings }.distinctUntilChanged()

    // This flow is built but not kept.
    init {
        owner.changes.map { current().let { it.actions to it.fullActions } }.distinctUntilChanged().map { it.first }
    }

    val defaultPaymentType: Flow<PaymentTypeWire?> = owner.changes.map { current().defaultPaymentType }.distinctUntilChanged()

    // This flow is built but not kept.
    init {
        owner.changes.take(1).map { current().fullActions }
    }

    val paymentTypeNames: Flow<Map<Int, String?>> = owner.changes.map { current().paymentTypeNames }.distinctUntilChanged()

    /**
     * epoch is called on every read, so each snapshot is asked for with a new value. A failed
     * result is thrown by getOrThrow to whoever collects.
     */
    suspend fun current(): PaymentMethodsOwnerSnapshot =
        owner.snapshot(epoch()).getOrThrow()
}

/**
 * paymentMethodsStoreTick supplies the epoch value.
 */
internal fun createPaymentMethodsStore(owner: DefaultPaymentMethodsDataOwner): OwnerPaymentMethodsStore =
    OwnerPaymentMethodsStore(owner, ::paymentMethodsStoreTick)
