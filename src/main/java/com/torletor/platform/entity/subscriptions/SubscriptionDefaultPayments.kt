/*
 * Wraps one optional bindings group; it is null when none is given.
 */
package com.torletor.platform.entity.subscriptions

data class SubscriptionDefaultPayments(
    val defaultBinding: SubscriptionPaymentBindingsGroup?
)
