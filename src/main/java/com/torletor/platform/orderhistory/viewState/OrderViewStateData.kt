/*
 * Immutable bundle of display-ready order fields, with text already formatted and product icons in
 * an ImmutableList.
 */
package com.torletor.platform.orderhistory.viewState

import com.torletor.platform.orderhistory.ui.StatusIconBranch
import com.torletor.platform.useraddress.data.StoreLegend
import kotlinx.collections.immutable.ImmutableList
import java.util.Date

data class OrderViewStateData(
    val id: String,
    val statusTitle: String,
    val statusIconBranch: StatusIconBranch,
    val formattedInterval: String,
    val formattedPrice: String,
    val address: String,
    val productIcons: ImmutableList<String>,
    val activeActionType: ActiveActionType,
    val isOrderEditable: Boolean,
    val deliveryDate: Date?,
    val deliveryType: String?,
    val purchaseIdForRate: String?,
    val storeLegend: StoreLegend?,
    val gbStoreTitle: String?,
)
