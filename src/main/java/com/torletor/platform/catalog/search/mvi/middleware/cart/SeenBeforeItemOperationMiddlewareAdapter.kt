/*
 * Connects the search screen's recently-seen product strip to a shared cart-operation middleware
 * adapter. The constructor lambdas select SeenBefore start-operation effects, take their product
 * id and find that product in the current state's seen-before list. They also supply the local
 * cart goods and the requested operation. The analytics overrides turn the goods and the selected
 * search chip into add and remove events tagged with the search listing and the recently-seen
 * source. The other overrides open cart follow-up screens through the injected router.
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
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SeenBefore
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.itemPrice
import com.torletor.platform.goods.entity.itemPriceHyper
import com.torletor.platform.goods.entity.featuresAnalytics
import com.torletor.platform.navigation.Router

import java.math.BigDecimal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The fourth lambda reads seenBeforeState.goods at the position it is given, so that position must
 * come from the third lambda's lookup in the same state. Otherwise it can read the wrong product
 * or go out of bounds.
 */
class SeenBeforeItemOperationMiddlewareAdapter(val cartCache: CartCache, val router: Router) :
    StartGoodsOperationMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, SeenBefore.StartSeenBeforeGoodsOperation>(
        { effects -> effects.filterIsInstance<SeenBefore.StartSeenBeforeGoodsOperation>() },
        { operation: SeenBefore.StartSeenBeforeGoodsOperation -> operation.goodsId },
        { state: GoodsSearchState, goodsId: String, operation: SeenBefore.StartSeenBeforeGoodsOperation ->
            val index = state.seenBeforeState.goods.indexOfFirst { goodsWithAnimation -> goodsId == goodsWithAnimation.goods.id }
            // indexOfFirst returns -1 when nothing matches, and error turns that into an
            // IllegalStateException instead of passing -1 on. For ids a, b, b and goodsId "b", the
            // result is 1 because the first match wins.
            if (index >= 0) index else error("There are no goods with id = $goodsId")
        },
        { state: GoodsSearchState, innerGoodsId: Int, goodsId: String, operation: SeenBefore.StartSeenBeforeGoodsOperation ->
            state.seenBeforeState.goods[innerGoodsId].goods
        },
        { state: GoodsSearchState, operation: SeenBefore.StartSeenBeforeGoodsOperation -> state.goodsItemsState.localGoods },
        { operation: SeenBefore.StartSeenBeforeGoodsOperation -> operation.operation },
        { CartReturn.DEFAULT },
        { CardAction.CATALOG }
    ) {

    // Builds the add event from the goods and the chip state. recommendationsMainSkuId comes from
    // the effect's own goodsId, which equals goods.id whenever the index lookup matched. The
    // category, recipe, banner and set fields are all left null.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        goodsIndex: Int,
        appliedStamps: Int?,
        discount: BigDecimal?,
        state: GoodsSearchState,
        operation: SeenBefore.StartSeenBeforeGoodsOperation
    ): CartItemAnalyticsData.AddCartItem {
        val chipsListingState = state.chipsState
        val chipsId = chipsListingState.selectedId
        // When no chips list is loaded, chipsName stays null, but subcategoryId still carries
        // selectedId. The event can therefore have an id without a name.
        val chipsName = chipsListingState.chips?.let { chips ->
            selectedChipsName(chipsId, chips)
        }
        return CartItemAnalyticsData.AddCartItem(
            subcategoryId = chipsId,
            subcategory = chipsName,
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
            listingName = ListingName.SEARCH,
            addRemoveSource = AddRemoveSource.RECENTLY_SEEN,
            stamps = appliedStamps,
            stampsDiscount = discount,
            recommendationsMainSkuId = operation.goodsId,
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods),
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

    // Reads the chip name the same way as the add event but sends no chip id. The removal method
    // is fixed to removing one item from a listing, and quantity is taken from count.count.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: GoodsSearchState,
        operation: SeenBefore.StartSeenBeforeGoodsOperation
    ): CartItemAnalyticsData.RemoveCartItem {
        val chipsListingState = state.chipsState
        val chipsName = chipsListingState.chips?.let { chips ->
            selectedChipsName(chipsListingState.selectedId, chips)
        }
        // itemPrice here is goods.prices.cost read directly, whereas the add event gets its price
        // from the itemPrice(goods) helper.
        return CartItemAnalyticsData.RemoveCartItem(
            subcategory = chipsName,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
            quantity = count.count,
            addRemoveSource = AddRemoveSource.RECENTLY_SEEN,
            recommendationsMainSkuId = operation.goodsId,
            features = featuresAnalytics(goods),
            category = null,
        )
    }

    // Opens the goods-to-order screen and returns true in every case.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    // The can-not-delete notice is shown by navigating through the router. Nothing is emitted to
    // collector.
    override suspend fun showCanNotDeleteGoods(collector: FlowCollector<Any>, goodsId: String) {
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}
