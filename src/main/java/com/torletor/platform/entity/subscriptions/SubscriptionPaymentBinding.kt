/*
 * One binding: a required id plus optional card, system and bank details.
 */
package com.torletor.platform.entity.subscriptions

data class SubscriptionPaymentBinding(
    val bindingId: String,
    val maskedCardNumber: String?,
    val paymentSystem: String?,
    val bankName: String?
)
