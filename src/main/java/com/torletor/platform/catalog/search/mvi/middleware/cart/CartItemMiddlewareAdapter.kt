package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Adapts the search screen to StartGoodsOperationMiddleware. The lambdas supply, in order: the
 * effect filter, the goods id, the list position, the goods at that position, the local goods, the
 * operation, and fixed CartReturn.DEFAULT and CardAction.UNKNOWN values.
 */
public class CartItemMiddlewareAdapter(public val cartCache: CartCache, public val router: Router) :
        StartGoodsOperationMiddleware.Adapter({ effects -> effects.filterIsInstance<GoodsSearchEffect.StartGoodsOperation>() },
            GoodsSearchEffect.StartGoodsOperation::goodsId, { state, goodsId, _ ->
    // position of the goods in the search results
    val items = requireNotNull(state.goodsItemsState.items) { "Couldn't be null in this case" }
    // indexOfFirst gives -1 for a missing id; takeIf turns that into null so the call fails with
    // an error instead of passing -1 as a position. A null item list fails earlier in
    // requireNotNull.
    items.indexOfFirst { it.goods.id == goodsId }.takeIf { it >= 0 }
        ?: error("There are no goods with id = $goodsId")
    }, { state, index, _, _ ->
        requireNotNull(state.goodsItemsState.items) { "Couldn't be null in this case" }[index].goods
    }, {
                state,
                _
            -> state.goodsItemsState.localGoods
    }, GoodsSearchEffect.StartGoodsOperation::operation, { CartReturn.DEFAULT }, { CardAction.UNKNOWN }) {

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        position: Int,
        packCount: Int?,
        weight: BigDecimal?,
        state: GoodsSearchState,
        operation: GoodsSearchEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        // The chip name is null when the chip list is null.
        val selectedChipsId = state.chipsState.selectedId
        // A missing cart counts as no order update in progress.
        val order = cartCache.getCart()?.isOrderUpdating == true
        return CartItemAnalyticsData.AddCartItem(
            goodsPosition = position,
            source = AddRemoveSource.SEARCH,
            chipsId = selectedChipsId,
            chipsName = state.chipsState.chips?.let { selectedChipsName(selectedChipsId, it) },
            goodsName = goods.name,
            material = goods.id,
            oneItemPrice = goods.itemPrice(),
            oldPrice = goods.prices.itemFullPrice(),
            rate = goods.rating?.rate,
            promo = goods.isPromo == true,
            buyAgainTag = goods.isBoughtEarlier(),
            actionTag = goods.imageLabelText,
            oldPriceHyper = goods.itemPriceHyper(),
            goodsAlcoholType = goods.modelType,
            goodsProperties = goods.featuresAnalytics(),
            itemBarcode = goods.ruleId,
            searchText = state.searchText,
            listingName = getListingName(state),
            orderUpdating = order,
            recommendationId = state.goodsItemsState.recommendationId,
            containerCount = packCount,
            weight = weight,
            isArticlesSearchResult = false
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsSearchState,
        operation: GoodsSearchEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        // Unlike adds, removes are attributed to EMPTY_SEARCH while the empty-response screen is
        // shown.
        val isEmptyResponseShown = state.isNewEmptyResponseShown
        return CartItemAnalyticsData.RemoveCartItem(
            source = if (isEmptyResponseShown) AddRemoveSource.EMPTY_SEARCH else AddRemoveSource.SEARCH,
            chipsName = state.chipsState.chips?.let { selectedChipsName(state.chipsState.selectedId, it) },
            goodsName = goods.name,
            material = goods.id,
            sum = goods.prices.cost,
            oldPrice = goods.prices.itemFullPrice(),
            rate = goods.rating?.rate,
            goodsProperties = goods.featuresAnalytics(),
            count = count.count,
            removeMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            listingName = getListingName(state),
            isArticlesSearchResult = false
        )
    }

    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        // Always reports the navigation as handled.
        return true
    }

    override suspend fun FlowCollector<Any?>.showCanNotDeleteGoods(goodsId: String) {
        // Only navigates; nothing is emitted to the collector.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }


    // Order matters: an AI search is reported as VOICE_SEARCH_LISTING even when the empty-response
    // screen is also shown.
    private fun getListingName(state: GoodsSearchState) = when {
        state.isAiSearch -> ListingName.VOICE_SEARCH_LISTING
        state.isNewEmptyResponseShown -> ListingName.EMPTY_SEARCH
        else -> ListingName.SEARCH
    }


}
