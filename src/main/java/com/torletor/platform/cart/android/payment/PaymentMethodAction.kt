/*
 * Distinguishes a selectable payment method, one to add, and a locked one.
 */
package com.torletor.platform.cart.android.payment

sealed interface PaymentMethodAction {

    data class Default(val isSelected: Boolean) : PaymentMethodAction

    data object Add : PaymentMethodAction

    data object Locked : PaymentMethodAction

}
