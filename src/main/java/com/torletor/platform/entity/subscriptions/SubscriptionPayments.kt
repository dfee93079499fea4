/*
 * Pairs binding groups with payment types, both held as mutable ArrayLists.
 */
package com.torletor.platform.entity.subscriptions

import java.util.ArrayList

data class SubscriptionPayments(
    val bindings: ArrayList<SubscriptionPaymentBindingsGroup>,
    val paymentTypes: ArrayList<SubscriptionPaymentType>
)
