/*
 * An internal class with an empty constructor and no members.
 */
package com.torletor.kmp.cart.service.payment

internal class GatewaySubscriptionPayments(
)
