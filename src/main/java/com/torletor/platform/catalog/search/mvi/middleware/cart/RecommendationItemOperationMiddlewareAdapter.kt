/*
 * Connects the search screen's recommendation list to the shared cart-operation middleware by
 * passing lambdas and overrides to StartGoodsOperationMiddleware.Adapter. Effects are narrowed to
 * StartRecommendationsGoodsOperation, and the goods id is resolved to a position in
 * listingRecommendationsState.goods. That position is then used to read the Goods itself, while
 * local counts come from goodsItemsState. Both lookups require the recommendation list to be
 * non-null, so they only work while recommendations are loaded. Navigation and add/remove
 * analytics payloads are supplied through overrides.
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
 * goodsIndex throws in two cases: when the recommendation list is null (requireNotNull) and when
 * no item matches. takeIf turns indexOfFirst's -1 into null so the elvis can throw. For ids [a, b,
 * c], goodsId b gives 1, while goodsId z gives -1, then null, then an error.
 */
internal class RecommendationItemOperationMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router,
    private val togglesRepository: TogglesRepository
) : StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.StartRecommendationsGoodsOperation>(
    effectFilter = { it.filterIsInstance<GoodsSearchEffect.StartRecommendationsGoodsOperation>() },
    goodsId = GoodsSearchEffect.StartRecommendationsGoodsOperation::goodsId,
    goodsIndex = { state, goodsId, _ ->
        val goods = requireNotNull(state.listingRecommendationsState.goods) { "Couldn't be null in this case" }
        goods.indexOfFirst {
            // Ids are compared on the wrapped goods, and only the first match counts if an id
            // repeats.
            goodsId == it.goods.id
        }.takeIf { it >= 0 }
            ?: error("There are no goods with id = $goodsId")
    },
    goods = { state, index, _, _ ->
        requireNotNull(state.listingRecommendationsState.goods) { "Couldn't be null in this case" }[index].goods
    },
    localGoods = { state, _ -> state.goodsItemsState.localGoods },
    operation = GoodsSearchEffect.StartRecommendationsGoodsOperation::operation,
    cartReturn = { CartReturn.DEFAULT },
    getSource = { CardAction.CATALOG }
) {
    // The router's return value is discarded and true is always reported, whatever the navigation
    // does.
    override fun navigateToGoodsToOrder() =
        router.navigate(CartCommand.OpenGoodsToOrder).let { true }

    // Neither goodsId nor collector is used; the router shows one generic command for any goods.
    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // The add payload is built inside chipsState, so selectedId and chips come from the chip
    // filter. Subcategory is null when chips is null. fixed is true only when isPromo is exactly
    // true, so null counts as false. editing is true only if a cart is cached and its
    // isOrderUpdating is true. The discount parameter goes to stampsDiscount, while the discount
    // field carries imageLabelText. The recommendations type prefers selectionId and falls back to
    // the toggle's type, which may also leave it null.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsSearchState,
        operation: GoodsSearchEffect.StartRecommendationsGoodsOperation
    ) = with(state.chipsState) { CartItemAnalyticsData.AddCartItem(
        addRemoveSource = AddRemoveSource.PRODUCT_RECOMMENDATIONS_SEARCH,
        listingName = ListingName.SEARCH,
        subcategoryId = selectedId,
        subcategory = chips?.let { selectedChipsName(selectedId, it) },
        itemName = goods.name,
        itemId = goods.id,
        itemPrice = itemPrice(goods),
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        sourcePosition = goodsIndex,
        fixed = goods.isPromo == true,
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = isBoughtEarlier(goods),
        discount = goods.imageLabelText,
        itemPriceHyper = itemPriceHyper(goods),
        recommendationsTypeOrSelectionId = state.listingRecommendationsState.selectionId
            ?: togglesRepository.isRecomPlp()?.type,
        recommendationsMainSkuId = operation.goodsId,
        modelType = goods.modelType,
        features = featuresAnalytics(goods),
        ruleId = goods.ruleId,
        setId = null,
        stamps = appliedStamps,
        stampsDiscount = discount,
        categoryId = null,
        category = null,
        categoryIdLevel3 = null,
        categoryLevel3 = null,
        recipeId = null,
        recipeName = null,
        bannerId = null,
        bannerName = null,
        bannerNumber = null,
        bannerPlace = null,
    ) }

    // Unlike the add payload, itemPrice here reads goods.prices.cost directly instead of the
    // itemPrice helper. quantity comes from the count passed in by the middleware.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsSearchState,
        operation: GoodsSearchEffect.StartRecommendationsGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem = with(state.chipsState) {
        // The method is fixed to removing one item from a listing, and the recommendations
        // fallback matches the add payload.
        CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            subcategory = chips?.let { selectedChipsName(selectedId, it) },
            addRemoveSource = AddRemoveSource.PRODUCT_RECOMMENDATIONS_SEARCH,
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            recommendationsTypeOrSelectionId = state.listingRecommendationsState.selectionId
                ?: togglesRepository.isRecomPlp()?.type,
            recommendationsMainSkuId = operation.goodsId,
            features = featuresAnalytics(goods),
            category = null,
        )
    }
}
