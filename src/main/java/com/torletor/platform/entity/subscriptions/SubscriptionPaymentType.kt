/*
 * A payment type with an id, a name and a pending-binding flag.
 */
package com.torletor.platform.entity.subscriptions

data class SubscriptionPaymentType(
    val id: Int,
    val name: String,
    val pendingBinding: Boolean
)
