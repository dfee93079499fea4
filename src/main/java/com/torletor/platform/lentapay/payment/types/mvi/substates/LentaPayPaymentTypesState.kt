/*
 * Immutable screen state combining the selected payment tab, the delivery payment state and the
 * LentaPay tab state; reducers replace it through copy rather than mutating it.
 */
package com.torletor.platform.lentapay.payment.types.mvi.substates

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab

data class LentaPayPaymentTypesState(
    val selectedTab: PaymentTypeTab,
    val deliveryState: PaymentState,
    val lentaPayState: LentaPayTabState,
    val isChooseBankOpened: Boolean,
    val isFromPush: Boolean,
    val successSubscriptionDialogIsShow: Boolean,
)
