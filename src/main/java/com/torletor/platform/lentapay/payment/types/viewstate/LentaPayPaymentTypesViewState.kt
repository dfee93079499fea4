/*
 * Groups the tab bar, delivery tab and LentaPay tab states with a success-dialog flag in one
 * immutable value.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

import com.torletor.platform.cart.android.payment.PaymentViewState

data class LentaPayPaymentTypesViewState(
    val tabsViewState: TabsViewState,
    val deliveryTabViewState: PaymentViewState,
    val lentaPayTabViewState: LentaPayTabViewState,
    val successSubscriptionDialogIsShow: Boolean,
)
