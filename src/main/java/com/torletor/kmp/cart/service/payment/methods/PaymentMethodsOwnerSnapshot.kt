/*
 * Payment methods data read from an owner, tagged with its session epoch. Only sessionEpoch,
 * bindings, actions, fullActions and paymentTypeNames lack defaults; isYandexPayEnabled and
 * isSbpEnabled default to true. A copy() that changes only defaultReference keeps the old
 * effectiveDefaultReference, since copy reuses current values.
 */
package com.torletor.kmp.cart.service.payment.methods

import com.torletor.kmp.cart.domain.payment.PaymentMethodReference
import com.torletor.kmp.cart.service.legacy.PaymentTypeWire

data class PaymentMethodsOwnerSnapshot(
    val sessionEpoch: Long,
    val bindings: List<Any>,
    val actions: List<Int>,
    @Suppress("DEPRECATION") val defaultPaymentType: PaymentTypeWire? = null,
    val fullActions: List<Int>,
    val paymentTypeNames: Map<Int, String?>,
    val options: List<Any> = emptyList(),
    val defaultReference: PaymentMethodReference? = null,
    val bindingGroups: List<Any> = emptyList(),
    val isYandexPayEnabled: Boolean = true,
    val isSbpEnabled: Boolean = true,
    val catalogReceipt: String? = null,
    val catalogQuery: PaymentMethodsCatalogQuery? = null,
    val catalogSlot: String? = null,
    /** По умолчанию совпадает с [defaultReference]. */
    val effectiveDefaultReference: PaymentMethodReference? = defaultReference,
)
