/*
 * Collects the inputs for a payment method search: platform availability flags, feature switches,
 * an optional orderId, and options for including returns or omitting empty order IDs.
 */
package com.torletor.kmp.cart.domain.payment

data class PaymentSearchInput(
    val androidPayAvailable: Boolean?,
    val sberOnlineAvailable: Boolean,
    val isSbpEnabled: Boolean,
    val isYandexPayEnabled: Boolean,
    val orderId: String?,
    val fromProfile: Boolean,
    val applePayAvailable: Boolean?,
    val includeEmptyReturn: Boolean,
    val includeProfileReturn: Boolean,
    val omitNullOrderId: Boolean,
    val omitEmptyGatewayOrderId: Boolean,
    val legacySbpSupportOverride: Boolean?,
)
