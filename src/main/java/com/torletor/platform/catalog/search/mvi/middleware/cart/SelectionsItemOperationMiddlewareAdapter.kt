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
import com.torletor.platform.catalog.search.mvi.GoodsSearchAction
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
 * Binds the search screen's carousel selection to the shared goods operation middleware. Only
 * StartSelectionGoodsOperation effects are handled, goods are read from carouselSelectionState,
 * and the cart return and card action are fixed.
 */
internal class SelectionsItemOperationMiddlewareAdapter(
    val cartCache: CartCache,
    val router: Router,
    val togglesRepository: TogglesRepository
) : StartGoodsOperationMiddleware.Adapter<GoodsSearchState, GoodsSearchAction, GoodsSearchEffect, GoodsSearchEffect.StartSelectionGoodsOperation>(
    { filterIsInstance() },
    GoodsSearchEffect.StartSelectionGoodsOperation::goodsId,
    { goodsId, _ ->
        val goods = requireNotNull(carouselSelectionState?.goods) { "Couldn't be null in this case" }
        // The carousel selection must be loaded when an operation starts, otherwise requireNotNull
        // throws. For goods ids [a, b, c] and goodsId b, the index is 1.
        val index = goods.indexOfFirst { goodsId == it.goods.id }
        // indexOfFirst gives -1 when nothing matches. That case throws here, so the item lookup
        // below never indexes with -1.
        if (index >= 0) index else error("There are no goods with id = $goodsId")
    },
    { goodsItemIndex, _, _ ->
        requireNotNull(carouselSelectionState?.goods) { "Couldn't be null in this case" }[goodsItemIndex].goods
    },
    { goodsItemsState.localGoods },
    GoodsSearchEffect.StartSelectionGoodsOperation::operation,
    { CartReturn.DEFAULT },
    { CardAction.CATALOG }
) {
    // Add events are tagged with the SELECTION source. feature_page takes the listing
    // recommendations selectionId first, then the toggle type, and is null when both are absent.
    // quantity_add comes from count_eco, not from count.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        count_eco: Int,
        count_max: Int?,
        price: BigDecimal?,
        state: GoodsSearchState,
        effect: GoodsSearchEffect.StartSelectionGoodsOperation
    ): CartItemAnalyticsData.AddCartItem = CartItemAnalyticsData.AddCartItem.EMPTY.copy(
        source = AddRemoveSource.SELECTION,
        alert_type = AddRemoveSource.SELECTION,
        screen_section = state.carouselSelectionState?.selectionName,
        action = null,
        action_time = null,
        filter_name = state.chipsState.selectedId,
        filter_type = state.chipsState.chips?.let { chips ->
            selectedChipsName(state.chipsState.selectedId, chips)
        },
        product_card_name = goods.name,
        product_card_id = goods.id,
        cost = goods.itemPrice(),
        full_price = goods.prices.itemFullPrice(),
        estimation_avg = goods.rating?.rate,
        quantity_add = count_eco,
        quantity_max = count_max,
        quantity_total = price,
        is_promo = goods.isPromo == true,
        order_state = cartCache.cart?.isOrderUpdating == true,
        bought_earlier = goods.isBoughtEarlier,
        tag = goods.imageLabelText,
        online_price = goods.itemPriceHyper(),
        feature_page = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        product_card_position = effect.goodsId,
        screen_section_id = state.carouselSelectionState?.selectionId,
        search_request = state.searchText,
        listing_delivery_type = goods.modelType,
        listing_format = goods.featuresAnalytics(),
        listing_name = ListingName.SEARCH,
        screen_position = state.carouselSelectionState?.recommendationId,
        rule_id = goods.ruleId
    )

    // Remove events always use REMOVE_ONE_FROM_LISTING. quantity_delta is count.count, and the
    // price is taken from prices.cost rather than itemPrice().
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsSearchState,
        effect: GoodsSearchEffect.StartSelectionGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem.EMPTY.copy(
        product_card_id = goods.id,
        filter_name = null,
        filter_type = state.chipsState.chips?.let { chips ->
            selectedChipsName(state.chipsState.selectedId, chips)
        },
        alert_type = AddRemoveSource.SELECTION,
        screen_section = state.carouselSelectionState?.selectionName,
        product_card_name = goods.name,
        product_card_price = goods.prices.cost,
        full_price = goods.prices.itemFullPrice(),
        estimation_avg = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        quantity_delta = count.count,
        feature_page = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        product_card_position = effect.goodsId,
        screen_section_id = state.carouselSelectionState?.selectionId,
        search_request = state.searchText,
        listing_format = goods.featuresAnalytics()
    )

    // Returns true only after the navigation command has been issued.
    override fun navigateToGoodsToOrder() = true.also {
        router.navigate(CartCommand.OpenGoodsToOrder)
    }

    override suspend fun FlowCollector<GoodsSearchAction>.showCanNotDeleteGoods(
        error: String
    ) {
        // The error text is not passed on, and nothing is emitted to the collector. The router
        // command alone decides what is shown.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
