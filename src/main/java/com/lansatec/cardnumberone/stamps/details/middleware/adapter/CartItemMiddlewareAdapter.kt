/*
 * Adapts the shared start-goods-operation middleware to the stamps product screen. The constructor
 * lambdas tell the base how to pick StartGoodsOperation effects from the stream, read the goods
 * id, find that goods' position in the carousel named by the operation, fetch the goods and the
 * carousel's local goods, and read the operation. Cart return and card action are fixed to
 * defaults. The overrides build add and remove analytics records tagged with the stamps source,
 * and send cart navigation through the router. Each per-carousel lookup goes through
 * requireGoodsItemState, which throws when no promo item owns the carousel id.
 */
package com.lansatec.cardnumberone.stamps.details.middleware.adapter

import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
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

class CartItemMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
) : StartGoodsOperationMiddleware.Adapter<ProductForStampsEffect, ProductForStampsState, ProductForStampsEffect.StartGoodsOperation>(
    {
        /**
         * Narrows the effect flow to StartGoodsOperation, the effect type this adapter is
         * parameterised with.
         */
        it
            .filterIsInstance<ProductForStampsEffect.StartGoodsOperation>()
    },
    {
        it.goodsId
    },
    { state, goodsId, operation ->
        val index = state.requireGoodsItemState(operation.carouselId)
            .items
            .orEmpty()
            .indexOfFirst {
                // Searches only the carousel named by the operation; a null items list counts as
                // empty, so indexOfFirst gives -1.
                goodsId == it.goods.id
            }

        when {
            index >= 0 -> index
            else -> {
                // A goods id missing from that carousel is a hard failure: error throws
                // IllegalStateException instead of passing -1 on.
                error("There are no goods with id = $goodsId")
            }
        }
    },
    { state, index, _, operation ->
        state.requireGoodsItemState(operation.carouselId)
            .items
            .orEmpty()[index].goods
    },
    { state, operation ->
        state.requireGoodsItemState(operation.carouselId).localGoods
    },
    { it.operation },
    {
        // Every operation from this screen reports the default cart return and an unknown card
        // action.
        CartReturn.DEFAULT
    },
    {
        CardAction.UNKNOWN
    }
) {
    // Category, recipe, banner and set fields stay null here; stamps carries maxCount and
    // stampsDiscount carries the passed price. Editing is true only when a cached cart exists and
    // is being updated.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        index: Int,
        maxCount: Int?,
        price: BigDecimal?,
        previousState: ProductForStampsState,
        operation: ProductForStampsEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.AddCartItem(
        addRemoveSource = AddRemoveSource.STAMPS_ITEMS,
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
        sourcePosition = index,
        recipeId = null,
        recipeName = null,
        bannerId = null,
        bannerName = null,
        bannerNumber = null,
        bannerPlace = null,
        setId = null,
        stamps = maxCount,
        stampsDiscount = price,
        fixed = goods.isPromo == true,
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = isBoughtEarlier(goods),
        discount = goods.imageLabelText,
        itemPriceHyper = itemPriceHyper(goods),
        modelType = goods.modelType,
        ruleId = goods.ruleId,
        features = featuresAnalytics(goods)
    )

    // Unlike the add record, the item price is the raw prices.cost, and the removed count is
    // reported as quantity with a fixed remove-one-from-listing method.
    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        previousState: ProductForStampsState,
        operation: ProductForStampsEffect.StartGoodsOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        itemId = goods.id,
        category = null,
        subcategory = null,
        addRemoveSource = AddRemoveSource.STAMPS_ITEMS,
        itemName = goods.name,
        itemPrice = goods.prices.cost,
        itemFullPrice = itemFullPrice(goods.prices),
        itemRating = goods.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING,
        quantity = count.count,
        features = featuresAnalytics(goods)
    )

    // Navigates to the goods-to-order screen and returns true to the base.
    override fun navigateToGoodsToOrder(): Boolean {
        router.navigate(CartCommand.OpenGoodsToOrder)
        return true
    }

    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        // Only the router is used; collector and goodsId are ignored, so no effect is emitted.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }
}

/**
 * Returns the hyper or super goods state of the promo item whose carousel has the given id.
 */
private fun ProductForStampsState.requireGoodsItemState(carouselId: String): GoodsItemsState {
    // Takes the first promo item whose hyper or super carousel has this id, so later items sharing
    // the id are never reached. Example: if "h2" is the second item's hyper carousel id, that item
    // is chosen.
    val promoItemsState =
        stampsPromoItems.firstOrNull { promoItemsState ->
            promoItemsState
                .hyperItemsState
                .carouselId == carouselId ||
                promoItemsState
                    .superItemsState
                    .carouselId == carouselId
        }

    val goodsItemsState: GoodsItemsState? =
        when {
            promoItemsState == null -> {
                null
            }
            // The hyper carousel is checked first, so if both carousels of one item share the id,
            // the hyper state wins.
            promoItemsState.hyperItemsState.carouselId == carouselId -> {
                promoItemsState.hyperItemsState
            }
            else -> {
                // Reaching this branch means the match was on the super carousel.
                promoItemsState.superItemsState
            }
        }

    // Only a missing promo item yields null here; error then throws IllegalStateException, so
    // callers never receive null.
    return goodsItemsState ?: error("Couldn't be null in this case")
}
