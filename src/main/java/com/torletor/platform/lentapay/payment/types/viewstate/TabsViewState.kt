/*
 * Tab strip state: whether it is shown, the tabs in order, and which payment tab is selected.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import kotlinx.collections.immutable.ImmutableList

data class TabsViewState(
    val isTabsShow: Boolean,
    val tabs: ImmutableList<Tab>,
    val selectedTab: PaymentTypeTab,
)
