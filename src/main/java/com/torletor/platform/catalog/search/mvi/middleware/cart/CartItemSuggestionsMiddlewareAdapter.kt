/*
 * Configures the shared goods-operation middleware for the search suggestions list, so that add
 * and remove taps on a suggestion change the cart. The effect filter keeps only
 * StartGoodsOperationFromSuggestion effects. Each effect's goodsId is resolved to a position in
 * suggestionsItems, and the goods at that position are then read from the same list. Local cart
 * counts come from goodsItemsState, the return mode is always CartReturn.DEFAULT and the source is
 * always CATALOG. The goods lambda indexes the list without a bounds check, so it depends on an
 * index produced by goodsIndex for the same suggestions state.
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import java.math.BigDecimal

/**
 * Handles only StartGoodsOperationFromSuggestion effects, so goods are looked up in
 * suggestionsItems by id. Suggestions must be loaded and hold that id, or the lookup throws.
 */
internal class CartItemSuggestionsMiddlewareAdapter(val cartCache: CartCache, val router: Router) :
    StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.StartGoodsOperationFromSuggestion>(
        effectFilter = { effectFlow -> effectFlow.filterIsInstance<GoodsSearchEffect.StartGoodsOperationFromSuggestion>() },
        goodsId = GoodsSearchEffect.StartGoodsOperationFromSuggestion::goodsId,
        goodsIndex = { searchState, goodsId, _ ->
            val items = searchState.suggestionsItems ?: error("Couldn't be null in this case")

            val index = items.indexOfFirst { goodsId == it.goods.id }
            if (index >= 0) index else error("There are no goods with id = $goodsId")
        },
        goods = { searchState, index, _, _ ->
            val items = searchState.suggestionsItems ?: error("Couldn't be null in this case")
            items[index].goods
        },
        localGoods = { searchState, _ -> searchState.goodsItemsState.localGoods },
        operation = GoodsSearchEffect.StartGoodsOperationFromSuggestion::operation,
        cartReturn = { CartReturn.DEFAULT },
        getSource = { CardAction.CATALOG }
    ) {

    // Builds the add-to-cart analytics payload from the goods and the current chips selection,
    // with sourcePosition set to the suggestion's index. stamps and stampsDiscount pass
    // currentGoodsCount and currentGoodsAmount through unchanged, so they can be null. fixed is
    // true only when isPromo is exactly true, so a null value counts as false. editing is true
    // only when a cart is cached and its order is being updated. The category, recipe, banner and
    // set fields are always null here.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        index: Int,
        currentGoodsCount: Int?,
        currentGoodsAmount: BigDecimal?,
        operatedState: GoodsSearchState,
        effect: GoodsSearchEffect.StartGoodsOperationFromSuggestion
    ): CartItemAnalyticsData.AddCartItem {
        // Reading chipsState once makes subcategory and subcategoryId come from the same snapshot.
        // When chips is null, subcategory is null but subcategoryId still carries selectedId.
        val chipsState = operatedState.chipsState
        return CartItemAnalyticsData.AddCartItem(
            subcategory = chipsState.chips?.let { selectedChipsName(chipsState.selectedId, it) },
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            sourcePosition = index,
            stamps = currentGoodsCount,
            stampsDiscount = currentGoodsAmount,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
            listingName = ListingName.SEARCH_POPULAR,
            addRemoveSource = AddRemoveSource.SEARCH,
            subcategoryId = chipsState.selectedId,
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
            setId = null,
        )
    }

    // Builds the remove payload. Here itemPrice is the raw prices.cost, while the add payload uses
    // itemPrice(goods). quantity is taken from goodsCount.count. The source is SEARCH_POPULAR,
    // whereas the add payload uses SEARCH with listing SEARCH_POPULAR.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        operatedState: GoodsSearchState,
        effect: GoodsSearchEffect.StartGoodsOperationFromSuggestion
    ): CartItemAnalyticsData.RemoveCartItem =
        CartItemAnalyticsData.RemoveCartItem(
            subcategory = operatedState.chipsState.chips?.let {
                // The chip name is looked up only when a chips list exists; otherwise subcategory
                // is null.
                selectedChipsName(operatedState.chipsState.selectedId, it)
            },
            itemName = goods.name,
            itemId = goods.id,
            itemRating = goods.rating?.rate,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            quantity = goodsCount.count,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            addRemoveSource = AddRemoveSource.SEARCH_POPULAR,
            features = featuresAnalytics(goods),
            category = null,
        )

    // Opens the goods-to-order screen through the router and returns true in every case.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // Nothing is emitted to the collector and goodsId is not used; the notice is shown only
    // through the router command.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        // goods can not be deleted!
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
