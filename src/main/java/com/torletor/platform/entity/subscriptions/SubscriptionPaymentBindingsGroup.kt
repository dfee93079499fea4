/*
 * Groups bindings under the integer id of their payment type.
 */
package com.torletor.platform.entity.subscriptions

data class SubscriptionPaymentBindingsGroup(
    val paymentTypeId: Int,
    val list: List<SubscriptionPaymentBinding>
)
