/*
 * Adapts the shared goods-operation middleware to showcase operations on the cart finish screen.
 * The constructor's lambdas keep only StartCartShowcaseOperation effects, find the effect's goods
 * by id in the animated showcase list, and read that goods back by the found index. Local goods
 * come from the merged cart state, and the cart return and source are fixed. The overrides turn
 * off navigation to goods-to-order, send the cannot-delete case through the router, and build the
 * add and remove analytics payloads.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.mergeLocalGoodsForShowing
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

/**
 * The goods lambda reads the same showcase list that goodsIndex searched, so the index it gets
 * must come from that search on the same state. Otherwise the index can fall outside the list.
 */
internal class CartShowcaseOperationMiddlewareAdapter(
    private val cartCache: CartCache,
    private val router: Router
): StartGoodsOperationMiddleware.Adapter<CartFinishEffect, CartFinishState, CartFinishEffect.StartCartShowcaseOperation>(
    effectFilter = { flow -> flow.filterIsInstance<CartFinishEffect.StartCartShowcaseOperation>() },
    goodsId = CartFinishEffect.StartCartShowcaseOperation::goodsId,
    goodsIndex = { state, goodsId, _ ->
        state.cartState.cartShowcaseState.cartShowcaseWithAnimation.indexOfFirst {
            // When several entries share this id, indexOfFirst returns the earliest one.
            goodsId == it.goods.id
        }.takeIf {
            // indexOfFirst gives -1 when nothing matches, and takeIf turns that into null, so
            // error throws. For ids [a, b, c], id c gives 2 and id z throws IllegalStateException.
            it >= 0
        } ?: error("There are no  goods  with id for cart showcase = $goodsId")
    },
    goods = { state, index, _, _ ->
        state.cartState.cartShowcaseState.cartShowcaseWithAnimation[index].goods
    } ,
    localGoods = { state, _ -> state.cartState.mergeLocalGoodsForShowing() },
    operation = CartFinishEffect.StartCartShowcaseOperation::operation,
    cartReturn = { CartReturn.DEFAULT },
    getSource = { CardAction.CART }
) {

    // Fixed at false for this screen; neither state nor goods changes the answer.
    override fun navigateToGoodsToOrder(): Boolean = false

    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        // The collector and goodsId are not used. Nothing is emitted into the flow, and the only
        // effect is this router command.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
    }

    // Only goodsDataFromState, position, weight and goodsOrderQuantity feed the payload. position
    // goes to stamps, weight to stampsDiscount and goodsOrderQuantity to sourcePosition. editing
    // is false when the cache holds no cart, and fixed is false when isPromo is null.
    override fun cartItemAddAnalyticsData(
        goodsDataFromState: Goods,
        goodsCount: LocalGoods.GoodsCount,
        goodsOrderQuantity: Int,
        position: Int?,
        weight: BigDecimal?,
        state: CartFinishState,
        it: CartFinishEffect.StartCartShowcaseOperation
    ) = CartItemAnalyticsData.AddCartItem(
        addRemoveSource = AddRemoveSource.CART,
        itemId = goodsDataFromState.id,
        categoryId = null,
        category = goodsDataFromState.categoryName,
        subcategoryId = null,
        subcategory = goodsDataFromState.subcategoryName,
        categoryIdLevel3 = null,
        categoryLevel3 = null,
        itemName = goodsDataFromState.name,
        itemPrice = itemPrice(goodsDataFromState),
        itemFullPrice = itemFullPrice(goodsDataFromState.prices),
        itemRating = goodsDataFromState.rating?.rate,
        recipeId = null,
        recipeName = null,
        bannerId = null,
        bannerName = null,
        bannerNumber = null,
        bannerPlace = null,
        setId = null,
        fixed = goodsDataFromState.isPromo == true,
        editing = cartCache.getCart()?.isOrderUpdating == true,
        boughtEarlier = isBoughtEarlier(goodsDataFromState),
        discount = goodsDataFromState.imageLabelText,
        itemPriceHyper = itemPriceHyper(goodsDataFromState),
        source = ShowcaseGoodsSource.CHECKOUT_AREA,
        stamps = position,
        stampsDiscount = weight,
        modelType = goodsDataFromState.modelType,
        ruleId = goodsDataFromState.ruleId,
        features = featuresAnalytics(goodsDataFromState),
        sourcePosition = goodsOrderQuantity,
    )

    // itemPrice is the raw prices.cost here, not the itemPrice helper used for adding. quantity
    // comes from goodsCount.count, while method stays REMOVE_ONE_FROM_CART whatever that count is.
    override fun cartItemRemoveAnalyticsData(
        goodsDataFromState: Goods,
        goodsCount: LocalGoods.GoodsCount,
        state: CartFinishState,
        it: CartFinishEffect.StartCartShowcaseOperation
    ) = CartItemAnalyticsData.RemoveCartItem(
        category = goodsDataFromState.categoryName,
        subcategory = goodsDataFromState.subcategoryName,
        addRemoveSource = AddRemoveSource.CART,
        itemName = goodsDataFromState.name,
        itemPrice = goodsDataFromState.prices.cost,
        itemFullPrice = itemFullPrice(goodsDataFromState.prices),
        itemRating = goodsDataFromState.rating?.rate,
        method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
        itemId = goodsDataFromState.id,
        quantity = goodsCount.count,
        features = featuresAnalytics(goodsDataFromState)
    )
}
