/*
 * PaymentEffect is a plain class used only as a namespace, and the LoadPaymentType members
 * implement OrdersHistoryEffect directly.
 */
package com.torletor.platform.orderhistory.mvi

class PaymentEffect {

    sealed interface LoadPaymentType {
        data object Start : OrdersHistoryEffect
        data object Error : OrdersHistoryEffect
        data class Success(val isNeedToLockEditPayments: Boolean) : OrdersHistoryEffect
    }
}
