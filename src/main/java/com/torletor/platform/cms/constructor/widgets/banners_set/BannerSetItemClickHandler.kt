/*
 * Turns a click on a banner set item into two effects. The first is a navigation effect that
 * carries the item's fields and the three analytics places given at construction. The second is an
 * analytics click event.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

class BannerSetItemClickHandler(
    private val onEffect: (CmsBannersSetWidgetEffect) -> Unit,
    private val place: GoodsActionPlace,
    private val marketingPlace: MarketingInstrumentPlace,
    private val bannerPlace: BannerPlace,
) : (BannerSetItemViewState) -> Unit {
    override fun invoke(state: BannerSetItemViewState) {
        // Navigation is sent before the analytics event.
        onEffect(
            CmsBannersSetWidgetEffect.Navigation.HandleBannerFromSet(
                bannerId = state.id,
                name = state.name,
                deepLink = state.deeplink.orEmpty(),
                position = state.position,
                goodsActionPlace = place,
                marketingInstrumentPlace = marketingPlace,
                bannerPlace = bannerPlace,
                widgetId = state.id,
                widgetName = state.name
            )
        )
        // The analytics event carries only the item's id, name and position, not the places.
        onEffect(
            CmsBannersSetWidgetEffect.Analytics.BannerSetBannerClicked(
                bannerId = state.id,
                bannerName = state.name,
                bannerPosition = state.position,
            )
        )
    }
}
