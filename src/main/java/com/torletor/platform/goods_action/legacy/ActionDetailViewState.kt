/*
 * Holds one immutable snapshot of everything the action detail screen renders: title, promo block,
 * chips, full-screen error, listing, floating buttons and stamps sheet, plus a toggles repository
 * and a delivery type. Every property is a val, so any change means building a new instance, for
 * example with the generated copy.
 */
package com.torletor.platform.goods_action.legacy

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.BottomFloatingButtonsViewState
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.toggle.TogglesRepository

data class ActionDetailViewState(
    val isAuthorized: Boolean?,
    val title: String,
    val promoActionViewState: PromoActionViewState,
    val chipsViewState: ChipsViewState,
    val fullScreenErrorViewState: FullScreenErrorViewState,
    val listingViewState: ListingViewState,
    val bottomFloatingButtonsViewState: BottomFloatingButtonsViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val togglesRepository: TogglesRepository,
    val deliveryType: DeliveryType?,
) {
    /**
     * isVisible and isLoading are independent flags, and nothing here stops both being true at
     * once.
     */
    data class FullScreenErrorViewState(
        val isVisible: Boolean,
        val title: String,
        val subTitle: String,
        val actionTitle: String,
        val isLoading: Boolean,
    )

    data class PromoActionViewState(
        val isLoading: Boolean,
        val title: String,
        val image: String,
        val timeBounds: String,
        val description: String,
        val descriptionMaxLines: Int,
        val buttonVisible: Boolean,
        val buttonTitle: String,
    )
}
