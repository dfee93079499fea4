/*
 * Connects the shared start-goods-operation middleware to the similar-goods screen. It picks out
 * StartGoodsOperation effects, finds the target goods by id across the related and also-buy lists,
 * merges both tabs' local cart goods, and builds add and remove analytics records tagged with the
 * current tab and the main product id. Both lookup lambdas read through requireGoods, so positions
 * count the related items first and the also-buy items after them. Navigation callbacks pass cart
 * commands to the router.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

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
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * goodsIndex throws when the id is absent, and goods reads that index from the same combined list,
 * so an index only makes sense against that list. For example, with 3 related items and the id at
 * position 1 of also-buy, the index is 4.
 */
class CartItemMiddlewareAdapter(
    val cartCache: CartCache,
    val router: Router
) : StartGoodsOperationMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState, GoodsSimilarEffect.StartGoodsOperation>(
    effectFilter = { it.filterIsInstance<GoodsSimilarEffect.StartGoodsOperation>() },
    goodsId = { effect -> effect.goodsId },
    goodsIndex = { state, id, _ ->
        val index = requireGoods(state).indexOfFirst { id == it.goods.id }
        if (index >= 0) index else error("There are no goods with id = $id")
    },
    goods = { state, index, _, _ ->
        requireGoods(state)[index].goods
    },
    localGoods = { state, _ ->
        LinkedHashMap<String, LocalGoods>().apply {
            // Also-buy entries are put second, so for a key in both maps the also-buy LocalGoods
            // wins. The LinkedHashMap keeps such a key at its first, related-tab position.
            putAll(state.goodsRelatedItemsState.localGoods)
            putAll(state.goodsAlsoBuyItemsState.localGoods)
        }
    },
    operation = { it.operation },
    cartReturn = {
        CartReturn.DEFAULT
    },
    getSource = { CardAction.CATALOG }
) {

    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsSimilarState,
        action: GoodsSimilarEffect.StartGoodsOperation
    ): CartItemAnalyticsData.AddCartItem =
        CartItemAnalyticsData.AddCartItem(
            addRemoveSource = when (state.currentTab) {
                // Every tab other than RELATED is reported as COMPLEMENT. Category, banner and
                // recipe fields are left null, and editing falls back to false when no cart is
                // cached.
                CurrentTab.RELATED -> AddRemoveSource.SIMILAR_PRODUCTS
                else -> AddRemoveSource.COMPLEMENT
            },
            categoryId = null,
            category = null,
            subcategoryId = null,
            subcategory = null,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = goodsIndex,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            stamps = appliedStamps,
            stampsDiscount = discount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating ?: false,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            listingName = ListingName.RECOMMENDATION_PAGE,
            mainSku = state.mainId
        )

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        rawState: GoodsSimilarState,
        action: GoodsSimilarEffect.StartGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            itemId = goods.id,
            category = null,
            subcategory = null,
            addRemoveSource = when (rawState.currentTab) {
                // The tab mapping matches the add record. The price here is taken directly from
                // prices.cost rather than from the itemPrice helper, and quantity comes from the
                // count passed in.
                CurrentTab.RELATED -> AddRemoveSource.SIMILAR_PRODUCTS
                else -> AddRemoveSource.COMPLEMENT
            },
            itemName = goods.name,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            mainSku = rawState.mainId,
            listingName = ListingName.RECOMMENDATION_PAGE,
            features = featuresAnalytics(goods)
        )

    // Always returns true after issuing OpenGoodsToOrder; this method has no path that returns
    // false.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Emits nothing to the collector and ignores goodsId; the notice is shown only by navigating
    // the router.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}

// Goods of both tabs, related first; the list is expected to be non-empty here.
private fun requireGoods(state: GoodsSimilarState): ArrayList<GoodsWithAnimation> =
    arrayListOf<GoodsWithAnimation>().apply {
        // Null item lists are skipped. If both tabs together yield no items, this throws instead
        // of returning an empty list, so goodsIndex and goods then fail with an error.
        state.goodsRelatedItemsState.items?.let { addAll(it) }
        state.goodsAlsoBuyItemsState.items?.let { addAll(it) }
    }.takeIf { it.isNotEmpty() } ?: error("Couldn't be null in this case")
