/*
 * Gathers the settings for payment-methods selection into one immutable value, where every field
 * has a default, so PaymentMethodsSelectorConfig() is valid with nothing set.
 */
package com.torletor.kmp.cart.common.payment.mvi

import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsCatalogQuery

/**
 * Every nullable field defaults to null, meaning not given. sessionEpoch starts at 0, and the
 * three Boolean flags default to false.
 */
data class PaymentMethodsSelectorConfig(
    val engine: PaymentEngine? = null,
    val query: PaymentMethodsCatalogQuery? = null,
    val catalogReceipt: PaymentMethodsCatalogReceipt? = null,
    val sessionEpoch: Int = 0,
    val selectionPolicy: SelectorSelectionPolicy? = null,
    val orderAction: SelectorOrderAction? = null,
    val initialReference: String? = null,
    val originalOrderId: String? = null,
    val reloadOnResume: Boolean = false,
    val addedCardSearchInput: String? = null,
    val sbpBindingFlow: String? = null,
    val bindingOrderId: String? = null,
    val retryBootstrapOrderId: String? = null,
    val sendEmptyBindingIdForUnboundDefault: Boolean = false,
    val fromDeeplink: Boolean = false,
)
