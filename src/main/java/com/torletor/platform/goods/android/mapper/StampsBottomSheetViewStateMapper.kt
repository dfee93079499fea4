/*
 * Builds the stamps bottom sheet view state from the sheet state and the loaded goods. It finds
 * the selected goods in the list, turns the sorted stamps and a price into stamp tabs, and fills
 * missing ids, titles and extra data with empty strings.
 */
package com.torletor.platform.goods.android.mapper

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class StampsBottomSheetViewStateMapper(
    private val stampsTabsCreator: StampsTabsCreator,
    private val togglesRepository: TogglesRepository,
) {
    fun map(
        goodsWithAnimation: List<GoodsWithAnimation>?,
        state: StampsBottomSheetState,
        bottomSheetVisibilityState: BottomSheetVisibilityState? = null,
        isTabletMode: Boolean = true,
    ): StampsBottomSheetViewState {
        // With no list, or no goods whose id equals selectedGoodsId, goods stays null, so the
        // title becomes empty and stamps become an empty list.
        val goods = goodsWithAnimation?.find { it.goods.id == state.selectedGoodsId }?.goods
        val goodsId = state.selectedGoodsId ?: ""
        val extraGoodData = state.extraGoodData ?: ""
        val goodsName = goods?.name ?: ""

        val stamps = goods?.let {
            // Stamps are priced from the unmodified cost when it is present, and from the current
            // cost otherwise.
            val price = goods.prices.costUnmodified ?: goods.prices.cost
            stampsTabsCreator.createStamps(
                state.sortedStamps,
                price,
            ).toImmutableList()
        } ?: persistentListOf()
        val tabIndex = state.selectedTabIndex

        return StampsBottomSheetViewState(
            bottomSheetVisibilityState = bottomSheetVisibilityState,
            goodsId = goodsId,
            titleText = goodsName,
            stamps = stamps,
            selectedIndex = tabIndex,
            isCartButtonEnabled = state.canAddToCart,
            extraGoodData = extraGoodData,
            isListing = isTabletMode,
            isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled(),
        )
    }
}
