/*
 * Maps the club screen's domain state into the view state the UI draws. The class is itself a
 * function from Any? to Any?, and invoke casts its input back to AppDiscoveryClubState. The
 * constructor builds the section mappers once. Each call then maps new products, category tiles
 * and banners, and builds the stamps bottom sheet from goods patched with any re-synced stock and
 * prices.
 */
package com.lansatec.clubs.appdiscovery

import android.content.Context

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.viewstate.mappers.BannersViewStateMapper
import com.lansatec.clubs.appdiscovery.viewstate.mappers.CategoryTilesViewStateMapper
import com.lansatec.clubs.appdiscovery.viewstate.mappers.NewProductsCarouselViewStateMapper
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.toggle.TogglesRepository

class AppDiscoveryClubStateToViewStateMapper(
    context: Context,
    productPreviewMapper: GoodsToVerticalProductPreviewMapper,
    cache: CartCache,
    repository: TogglesRepository,
    provider: BrandConfigProvider,
    pricesStateMapper: PricesStateMapper
) : (Any?) -> Any? {
    /**
     * Built once per mapper instance and shares the cart cache and toggles repository passed in.
     */
    val newProductsCarouselMapper = NewProductsCarouselViewStateMapper(
        productPreviewMapper,
        cache,
        repository,
        provider
    )
    /**
     * Named without construction, so these two are objects that are called directly as functions.
     */
    val categoryTilesMapper = CategoryTilesViewStateMapper
    val bannersMapper = BannersViewStateMapper
    val stampsMapperBottomSheetMapper = StampsBottomSheetViewStateMapper(
        StampsTabsCreator(context, pricesStateMapper), repository
    )

    override fun invoke(state: Any?): Any {
        // Throws if state is null or of any other type, so only AppDiscoveryClubState may be
        // passed.
        state as AppDiscoveryClubState
        val isMember = state.isMember
        val joiningIsLoading = state.joiningIsLoading
        val feedbackBottomSheetIsShow = state.feedbackBottomSheetIsShow
        // Unlike the tile and banner mappers, this one receives the whole state rather than one
        // slice of it.
        val newProductsCarouselViewState = newProductsCarouselMapper(state)
        val categoryTilesViewState = categoryTilesMapper(state.categoryTilesState)
        val bannersCarouselViewState = bannersMapper(state.bannersState)
        // If items is null, actualGoodItems is also null and the stamps mapper receives null.
        val items = state.goodsItemsState.items
        // Goods that were re-synced take their stock count and prices from the synced copy
        val actualGoodItems = items?.map { goodsWithAnimation ->
            val goods = goodsWithAnimation.goods
            // Each item does a linear scan of the synced list, and the first match by id wins. A
            // null synced list leaves every item unchanged.
            val syncedGoods = state.goodsItemsState.updatedSyncedGoods?.find {
                it.id == goods.id
            }

            if (syncedGoods != null) {
                // Only inDepoCount and prices are replaced. The prices are the synced ones
                // combined with the item's current prices through withSubscriptionFieldsFrom, and
                // all other goods and animation data is kept.
                goodsWithAnimation.copy(
                    goods = goods.copy(
                        inDepoCount = syncedGoods.inDepoCount,
                        prices = syncedGoods.prices.withSubscriptionFieldsFrom(goods.prices)
                    )
                )
            } else {
                goodsWithAnimation
            }
        }
        // The sheet gets the patched list, so it shows synced stock and prices rather than the raw
        // items.
        val stampsBottomSheetViewState = stampsMapperBottomSheetMapper.map(
            goodsWithAnimation = actualGoodItems,
            state = state.stampsState.stampsBottomSheetState,
            bottomSheetVisibilityState = state.stampsBottomSheetVisibilityState
        )
        return AppDiscoveryClubViewState(
            isMember = isMember,
            joiningIsLoading = joiningIsLoading,
            feedbackBottomSheetIsShow = feedbackBottomSheetIsShow,
            bannersCarouselViewState = bannersCarouselViewState,
            newProductsCarouselViewState = newProductsCarouselViewState,
            categoryTilesViewState = categoryTilesViewState,
            stampsBottomSheetViewState = stampsBottomSheetViewState,
        )
    }
}
