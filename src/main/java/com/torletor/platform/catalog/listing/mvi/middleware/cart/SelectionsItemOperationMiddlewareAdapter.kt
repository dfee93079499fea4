/*
 * Adapts the listing's selection-carousel cart operations to StartGoodsOperationMiddleware.
 * Effects are narrowed to StartSelectionGoodsOperation, the goods is located by id inside
 * carouselSelectionState, and the local cart counts come from goodsItemsState. The lambdas passed
 * to the base constructor read the state at the time of the operation, and the goods lambda
 * indexes with the position that goodsIndex found. The overrides send navigation commands through
 * the router and build the add and remove analytics payloads from the state, the screen arguments
 * and the recommendation toggle.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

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
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Both lookups throw if carouselSelectionState is null, so an operation needs a loaded carousel.
 * For goods ids [a, b, c], an effect for "b" resolves to index 1. An effect for "z" gives -1,
 * which takeIf turns into null and then into an error. Because of that, goods never receives a
 * negative index from goodsIndex.
 */
class SelectionsItemOperationMiddlewareAdapter(
    private val arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    private val router: Router,
    private val togglesRepository: TogglesRepository,
) : StartGoodsOperationMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.StartSelectionGoodsOperation>(
    effectFilter = transform@{ flow ->
        return@transform flow.filterIsInstance<GoodsListingEffect.StartSelectionGoodsOperation>()
    },
    goodsId = { effect -> effect.goodsId },
    goodsIndex = { state, goodsId, _ ->
        (state.carouselSelectionState?.goods ?: error("Couldn't be null in this case"))
            .indexOfFirst { it.goods.id == goodsId }
            .takeIf { it >= 0 } ?: error("There are no goods with id = $goodsId")
    },
    goods = { state, index, _, _ ->
        (state.carouselSelectionState?.goods ?: error("Couldn't be null in this case"))[index].goods
    },
    localGoods = { state, _ ->
        state.goodsItemsState.localGoods
    },
    operation = GoodsListingEffect.StartSelectionGoodsOperation::operation,
    cartReturn = { CartReturn.DEFAULT },
    getSource = { CardAction.CATALOG },
) {
    // Opens the goods-to-order screen as a side effect inside also, so this override returns true
    // on every call.
    override fun navigateToGoodsToOrder() = true
        .also {
            router.navigate(command = CartCommand.OpenGoodsToOrder)
        }

    // Reports the refusal with a router command instead of emitting anything into the collector.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(command = CartCommand.ShowCanNotDeleteGoods)
    }

    // Combines the goods fields with the category hierarchy from the chips and arguments, the
    // carousel identifiers and the recommendation source. editing is false when cartCache has no
    // cart, because a null cart compares unequal to true.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsListingState,
        action: GoodsListingEffect.StartSelectionGoodsOperation,
    ): CartItemAnalyticsData.AddCartItem {
        val selectionState = state.carouselSelectionState
        val recommendationsState = state.listingRecommendationsState
        val chipsState = state.chipsState
        // Null when chips is null or when no chip's id matches selectedId, for example when
        // selectedId is itself null.
        val selectedChip = chipsState.chips?.firstOrNull { it.id == chipsState.selectedId }
        // Prefers selectedId even if no chip matched it, and falls back to the arguments'
        // subcategory only when selectedId is null.
        val subcategoryAnalytics = chipsState.selectedId ?: arguments.subcategoryAnalytics?.id
        // The name falls back whenever no chip matched, so the id and the name can come from
        // different sources.
        val subcategoryName = selectedChip?.name ?: arguments.subcategoryAnalytics?.name
        // The state's selection id wins; otherwise the type of the recommendation toggle is used,
        // which may also be null.
        val selectionId = recommendationsState.selectionId ?: togglesRepository.isRecomPlp()?.type

        // A chip on level 3 is a segment: its parent is reported as the subcategory
        return CartItemAnalyticsData.AddCartItem(
            categoryId = arguments.categoryAnalytics?.id,
            category = arguments.categoryAnalytics?.name,
            subcategoryId = if (selectedChip?.level == 3) {
                // Example: a level-3 chip with id "25", parentId "10" and name "Milk" gives
                // subcategoryId "10", subcategory state.categoryName, categoryIdLevel3 "25" and
                // categoryLevel3 "Milk".
                selectedChip.parentId
            } else {
                // Any other level, or no matched chip, reports the chip or argument id directly as
                // the subcategory.
                subcategoryAnalytics
            },
            subcategory = if (selectedChip?.level == 3) {
                // For a segment, the listing's own category name stands in as the subcategory
                // name.
                state.categoryName
            } else {
                subcategoryName
            },
            categoryIdLevel3 = if (selectedChip?.level == 3) {
                // The segment's own id moves to the level-3 fields only in this case.
                subcategoryAnalytics
            } else {
                // Without a level-3 chip the level-3 fields are left empty.
                null
            },
            categoryLevel3 = if (selectedChip?.level == 3) {
                subcategoryName
            } else {
                // Mirrors the id branch, so the level-3 name and id are always set or cleared
                // together.
                null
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
            addRemoveSource = AddRemoveSource.SELECTION,
            addSource = AddRemoveSource.SELECTION,
            recommendationListId = arguments.recommendationListId,
            recommendationsTypeOrSelectionId = selectionId,
            recommendationsMainSkuId = recommendationsState.lastAddedGoodsId,
            pageVisitSource = arguments.pageVisitSource,
            carouselName = selectionState?.selectionName,
            selectionId = selectionState?.selectionId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            listingName = ListingName.CATALOG,
            recommendationId = selectionState?.recommendationId,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
        )
    }

    // Uses the selected chips' name and falls back to the arguments' subcategory name only when
    // chips is null. The same recommendation fallback is sent here as recommendationsTypeOrSelectionId.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsListingState,
        action: GoodsListingEffect.StartSelectionGoodsOperation,
    ): CartItemAnalyticsData.RemoveCartItem = CartItemAnalyticsData.RemoveCartItem(
        category = arguments.categoryAnalytics?.name,
        subcategory = state.chipsState.chips?.let { chips -> selectedChipsName(state.chipsState.selectedId, chips) }
            ?: arguments.subcategoryAnalytics?.name,
        addRemoveSource = AddRemoveSource.SELECTION,
        carouselName = state.carouselSelectionState?.selectionName,
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        quantity = count.count,
        selectionId = state.carouselSelectionState?.selectionId,
        recommendationsTypeOrSelectionId = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        features = featuresAnalytics(goods),
    )
}
