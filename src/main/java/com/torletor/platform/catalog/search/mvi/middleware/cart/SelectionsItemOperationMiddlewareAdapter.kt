/*
 * Adapts the generic goods-operation middleware to cart add and remove requests raised from the
 * carousel selection on the search screen. The constructor lambdas pick
 * StartSelectionGoodsOperation effects out of the effect flow and take their goodsId and
 * operation. They find the item by its position in carouselSelectionState.goods and read local
 * cart quantities from goodsItemsState. The overrides build add and remove analytics payloads from
 * the goods, the search state and the triggering effect, and send cart navigation commands through
 * the Router.
 */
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
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Both lookup lambdas read carouselSelectionState.goods and throw if the carousel state or its
 * goods list is null, so these effects must only arrive while a selection carousel is loaded. The
 * index from the first lambda matches the right item in the second only when both read the same
 * list.
 */
internal class SelectionsItemOperationMiddlewareAdapter(
    val cartCache: CartCache,
    val router: Router,
    val togglesRepository: TogglesRepository
) : StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.StartSelectionGoodsOperation>(
    { it.filterIsInstance() },
    GoodsSearchEffect.StartSelectionGoodsOperation::goodsId,
    { state, goodsId, _ ->
        val goods = requireNotNull(state.carouselSelectionState?.goods) { "Couldn't be null in this case" }
        // indexOfFirst returns the earliest match, so duplicate ids resolve to the first position:
        // for ids [a, b, a] and goodsId a the index is 0. It returns -1 when there is no match.
        val index = goods.indexOfFirst { goodsId == it.goods.id }
        // An unknown id raises IllegalStateException rather than passing -1 on, so the goods
        // lambda below never indexes with a negative value.
        if (index >= 0) index else error("There are no goods with id = $goodsId")
    },
    { state, goodsItemIndex, _, _ ->
        requireNotNull(state.carouselSelectionState?.goods) { "Couldn't be null in this case" }[goodsItemIndex].goods
    },
    { state, _ -> state.goodsItemsState.localGoods },
    GoodsSearchEffect.StartSelectionGoodsOperation::operation,
    { CartReturn.DEFAULT },
    { CardAction.CATALOG }
) {
    // Starts from EMPTY and sets only the listed fields. The recommendation type prefers the
    // listing state's selectionId, falls back to the toggle's recommendation type, and is null
    // when both are absent. subcategory stays null when no chips are loaded. fixed and editing use
    // == true, so a null flag or a missing cart counts as false.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsSearchState,
        effect: GoodsSearchEffect.StartSelectionGoodsOperation
    ): CartItemAnalyticsData.AddCartItem = CartItemAnalyticsData.AddCartItem.EMPTY.copy(
        addRemoveSource = AddRemoveSource.SELECTION,
        addSource = AddRemoveSource.SELECTION,
        carouselName = state.carouselSelectionState?.selectionName,
        subcategoryId = state.chipsState.selectedId,
        subcategory = state.chipsState.chips?.let { chips ->
            selectedChipsName(state.chipsState.selectedId, chips)
        },
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = itemPrice(goods),
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        sourcePosition = goodsIndex,
        stamps = appliedStamps,
        stampsDiscount = discount,
        fixed = goods.isPromo == true,
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = isBoughtEarlier(goods),
        discount = goods.imageLabelText,
        itemPriceHyper = itemPriceHyper(goods),
        recommendationsTypeOrSelectionId = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        recommendationsMainSkuId = effect.goodsId,
        selectionId = state.carouselSelectionState?.selectionId,
        searchRequest = state.searchText,
        modelType = goods.modelType,
        features = featuresAnalytics(goods),
        listingName = ListingName.SEARCH,
        recommendationId = state.carouselSelectionState?.recommendationId,
        ruleId = goods.ruleId
    )

    // Uses the raw prices.cost as itemPrice, unlike itemPrice(goods) in the add payload. The
    // method is always REMOVE_ONE_FROM_LISTING. quantity is taken from count.count. No position,
    // stamps or hyper price are recorded here.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsSearchState,
        effect: GoodsSearchEffect.StartSelectionGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem.EMPTY.copy(
        itemId = goods.id,
        subcategory = state.chipsState.chips?.let { chips ->
            selectedChipsName(state.chipsState.selectedId, chips)
        },
        addRemoveSource = AddRemoveSource.SELECTION,
        carouselName = state.carouselSelectionState?.selectionName,
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        quantity = count.count,
        recommendationsTypeOrSelectionId = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        recommendationsMainSkuId = effect.goodsId,
        selectionId = state.carouselSelectionState?.selectionId,
        searchRequest = state.searchText,
        features = featuresAnalytics(goods)
    )

    // Issues the OpenGoodsToOrder command first, then returns true to the base adapter.
    override fun navigateToGoodsToOrder() = true.also {
        router.navigate(CartCommand.OpenGoodsToOrder)
    }

    // Responds only by navigating to a fixed command that carries no goods id. Nothing is emitted
    // to the collector.
    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
