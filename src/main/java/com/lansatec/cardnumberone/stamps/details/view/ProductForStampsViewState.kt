/*
 * Holds one immutable snapshot of a stamps product view: loading and full-screen error state,
 * balance and rules texts, visibility flags, delivery type, two bottom sheet states, tabs and
 * product carousels with banners. Nested types group the tab strip, each carousel and the rules
 * sheet. Data-class equality lets whole snapshots be compared.
 */
package com.lansatec.cardnumberone.stamps.details.view

import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

data class ProductForStampsViewState(
    val isLoading: Boolean,
    val fullScreenError: FullScreenErrorViewState?,
    val stampsBalanceText: String,
    val stampsSubtitle: String,
    val isStampsVisible: Boolean,
    val stampsCourse: String,
    val rulesButtonVisible: Boolean,
    val rulesCellTitle: String,
    val isAuthorized: Boolean,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val rulesBottomSheetViewState: RulesBottomSheetViewState?,
    val tabsViewState: TabsViewState,
    val isNoTabContent: Boolean,
    val isNoStocksContent: Boolean,
    val noStocksText: String,
    val carouselWithBannerViewStates: ImmutableList<CarouselWithBannerViewState>
) {
    data class TabsViewState(
        val selectedTabPos: Int,
        val tabs: ImmutableList<Tab>
    ) {
        data class Tab(
            val position: Int,
            val title: Int,
            val resId: Int
        )
    }

    data class CarouselWithBannerViewState(
        val carouselId: String,
        val carouselDisplayName: String,
        val carouselName: String,
        val products: ImmutableList<VerticalProductPreviewData>,
        val bannerImage: String?
    )

    data class RulesBottomSheetViewState(
        val header: String,
        val rules: ImmutableList<StampsPromotions.Rule>
    )
}
