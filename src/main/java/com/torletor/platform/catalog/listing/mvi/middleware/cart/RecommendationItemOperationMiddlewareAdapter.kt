/*
 * Connects the shared start-goods-operation middleware to recommendation items shown in the goods
 * listing. The constructor lambdas tell the base adapter how to do four things: pick
 * StartRecommendationsGoodsOperation effects out of the effect flow, find the item's position and
 * Goods in the recommendations state, read local cart counts from goodsItemsState, and choose the
 * cart return and card action. The overrides build the add and remove analytics payloads from
 * listing state and arguments, and send cart navigation through the Router. The goodsIndex and
 * goods lambdas throw when recommendation goods are null or the id is absent, so these effects
 * must arrive only while recommendations are loaded.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods.GoodsCount
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData.AddCartItem
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData.RemoveCartItem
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
 * In goodsIndex, indexOfFirst yields -1 for a missing id, and takeIf turns that into null so
 * error() fires. For example, goods [a, b] and id "c" give -1, then null, then an exception. The
 * resolved index is then used by goods to fetch the same entry.
 */
internal class RecommendationItemOperationMiddlewareAdapter(
    private val arguments: GoodsListingArguments,
    private val cartCache: CartCache,
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : StartGoodsOperationMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.StartRecommendationsGoodsOperation>(
    effectFilter = { flow -> flow.filterIsInstance() },
    goodsId = { operation -> operation.goodsId },
    goodsIndex = { state, goodsId, _ ->
        val goods = state.listingRecommendationsState.goods ?: error("Couldn't be null in this case")
        goods.indexOfFirst { it.goods.id == goodsId }.takeIf { it >= 0 }
            ?: error("There are no goods with id = $goodsId")
    },
    goods = { state, index, _, _ ->
        state.listingRecommendationsState.goods?.get(index)?.goods ?: error("Couldn't be null in this case")
    },
    localGoods = { state, _ -> state.goodsItemsState.localGoods },
    operation = GoodsListingEffect.StartRecommendationsGoodsOperation::operation,
    cartReturn = { CartReturn.DEFAULT },
    getSource = { CardAction.CATALOG }
) {

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsListingState,
        action: GoodsListingEffect.StartRecommendationsGoodsOperation
    ): AddCartItem = with(state) {
        val recommendationsState = listingRecommendationsState
        val chipsSelectedId = chipsState.selectedId
        // categoryChip is null when no chip is selected, when chips are not loaded, or when the
        // selected id matches no chip.
        val categoryChip = chipsState.chips?.find { it.id == chipsSelectedId }
        // A selected chip wins over the navigation arguments. With no selection, both the id and
        // the name fall back to arguments.subcategoryAnalytics.
        val subcategoryId = chipsSelectedId ?: arguments.subcategoryAnalytics?.id
        val subcategoryName = categoryChip?.name ?: arguments.subcategoryAnalytics?.name
        // The state's selectionId comes first. The toggle's type is used only when the state has
        // none, and the result stays null if the toggle returns null.
        val selectionId = recommendationsState.selectionId ?: togglesRepository.isRecomPlp()?.type

        // A third-level chip is reported as a subcategory of its parent category
        val isHeaderCategory = categoryChip?.level == 3

        // For a level-3 chip C with parentId P, the subcategory fields become P and categoryName,
        // and the level-3 fields become C's id and name. For any other chip, or with no chip, the
        // subcategory fields hold the chip or argument values and the level-3 fields are null.
        val topCategoryId = if (isHeaderCategory) {
            categoryChip?.parentId
        } else subcategoryId

        val topCategoryName = if (isHeaderCategory) {
            categoryName
        } else subcategoryName

        val topSubcategoryId = if (isHeaderCategory) {
            subcategoryId
        } else null

        val topSubcategoryName = if (isHeaderCategory) {
            subcategoryName
        } else null

        // sourcePosition is the index resolved by the goodsIndex lambda. fixed and editing compare
        // with true, so a null isPromo, a missing cart or a null isOrderUpdating all report false.
        AddCartItem(addRemoveSource = AddRemoveSource.PRODUCT_RECOMMENDATIONS_CATALOG,
            categoryId = arguments.categoryAnalytics?.id,
            category = arguments.categoryAnalytics?.name,
            subcategoryId = topCategoryId,
            subcategory = topCategoryName,
            categoryIdLevel3 = topSubcategoryId,
            categoryLevel3 = topSubcategoryName,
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
            recommendationListId = arguments.recommendationListId,
            selectionId = selectionId,
            recommendationsMainSkuId = recommendationsState.lastAddedGoodsId,
            pageVisitSource = arguments.pageVisitSource,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            listingName = ListingName.CATALOG,
            recommendationId = arguments.recommendationId,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
        )
    }

    // Builds the removal payload. The subcategory name comes from the chips, the price comes
    // directly from goods.prices.cost, and quantity is taken from count.count.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: GoodsCount,
        rawState: GoodsListingState,
        action: GoodsListingEffect.StartRecommendationsGoodsOperation
    ): RemoveCartItem = with(rawState) {
        val chipsSelectedId = chipsState.selectedId
        // The elvis applies to the whole let result, so the argument subcategory name is used both
        // when chips are null and when selectedChipsName returns null.
        val chipsName = chipsState.chips?.let { selectedChipsName(chipsSelectedId, it) }
            ?: arguments.subcategoryAnalytics?.name
        RemoveCartItem(
            itemId = goods.id,
            category = arguments.categoryAnalytics?.name,
            subcategory = chipsName,
            addRemoveSource = AddRemoveSource.PRODUCT_RECOMMENDATIONS_CATALOG,
            carouselName = arguments.carouselName,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            carouselId = arguments.carouselId,
            selectionId = listingRecommendationsState.selectionId ?: togglesRepository.isRecomPlp()?.type,
            features = featuresAnalytics(goods)
        )
    }

    // Issues the goods-to-order navigation command and always reports true to the base adapter.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Nothing is emitted into the collector; the cannot-delete notice is shown only through router
    // navigation.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
