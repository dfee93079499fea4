package com.torletor.kmp.root.services

import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsDataOwner

/**
 * Always returns 0L and never actually suspends.
 */
internal suspend fun paymentMethodsStoreTick(): Long = 0L

/**
 * The store reads the owner's snapshot at the epoch [paymentMethodsStoreTick] gives.
 */
internal fun createPaymentMethodsStore(owner: DefaultPaymentMethodsDataOwner): OwnerPaymentMethodsStore =
    OwnerPaymentMethodsStore(owner, ::paymentMethodsStoreTick)
