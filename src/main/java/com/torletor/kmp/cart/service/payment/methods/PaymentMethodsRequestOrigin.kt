/*
 * The element is stored under whatever key the constructor receives, so
 * context[PaymentMethodsRequestOrigin] finds it only when that key is the companion Key.
 */
package com.torletor.kmp.cart.service.payment.methods

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Coroutine context marker for payment methods requests. */
internal class PaymentMethodsRequestOrigin(
    key: CoroutineContext.Key<*>,
) : AbstractCoroutineContextElement(key) {
    companion object Key : CoroutineContext.Key<PaymentMethodsRequestOrigin>
}
