/*
 * Describes one binding with a required payment system and masked pan, while the expiry date and
 * bank name may be null.
 */
package com.torletor.platform.cart.entity.order

import com.torletor.platform.cart.entity.payment.PaymentSystem

data class BindingsList(
    val bindingId: String,
    val paymentSystem: PaymentSystem,
    val maskedPan: String,
    val expiryDate: String?,
    val bankName: String?
)
