/*
 * Connects the shared goods-operation middleware to the cart finish screen. It takes only Start
 * effects from the effect stream and finds the targeted goods in the screen's cart list by id. It
 * then supplies the merged local goods, the requested operation and a fixed CartReturn. It also
 * builds the add and remove analytics payloads, both tagged with the cart as their source, and
 * handles goods that cannot be deleted by navigating and emitting an effect. The constructor
 * lambdas hand the base adapter its data, and the goods lambda reads the cart list at a position
 * it is given.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperationUtils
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

import java.math.BigDecimal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Three dependencies are held here: the router for the cannot-delete command, the cart cache for
 * the order-editing flag in add analytics, and the logger for missing-goods errors.
 */
internal class CartOperationMiddlewareAdapter(
    private val router: Router,
    private val cartCache: CartCache,
    private val logger: LentaLogger
) : StartGoodsOperationMiddleware.Adapter<CartFinishEffect, CartFinishState, CartFinishEffect.CartGoodsOperation.Start>(
    effectFilter = { it.filterIsInstance<CartFinishEffect.CartGoodsOperation.Start>() },
    goodsId = { it.goodsId },
    goodsIndex = { state, goodsId, _ ->
        val index = state.cartState.goodsWithAnimation.indexOfFirst {
            // Goods are matched by id only, so if an id appears twice the first entry wins.
            goodsId == it.goods.id
        }
        if (index >= 0) {
            index
        } else {
            // A missing id is logged under the CH owning team and then rethrown, so a -1 index
            // never reaches the goods lambda.
            IllegalStateException("There are no cart goods with id = $goodsId").let {
                logger.logError(it, owningTeam = ErrorOwningTeam.CH)
                throw it
            }
        }
    },
    goods = { state, index, _, _ ->
        state.cartState.goodsWithAnimation[index].goods
    },
    localGoods = { state, _ ->
        state.cartState.mergeLocalGoodsForShowing()
    },
    operation = { it.operation },
    cartReturn = { CartReturn(true, false, true, true, true, false, true) },
    getSource = {
        CardAction.CART
    }
) {
    // The count, state and cartIndex arguments are not read when building the payload except that
    // cartIndex becomes sourcePosition.
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        cartIndex: Int,
        itemQuantity: Int?,
        quantity: BigDecimal?,
        state: CartFinishState,
        updatedGoods: CartFinishEffect.CartGoodsOperation.Start
    ): CartItemAnalyticsData.AddCartItem {
        // The editing flag is true only when the cache returns a cart whose isOrderUpdating is
        // true; a null cart gives false.
        return CartItemAnalyticsData.AddCartItem(
            addRemoveSource = AddRemoveSource.CART,
            categoryId = goods.goodsCategoryId,
            category = goods.categoryName,
            subcategoryId = goods.goodsCategoryId,
            subcategory = goods.subcategoryName,
            categoryIdLevel3 = null,
            categoryLevel3 = null,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = itemPrice(goods),
            itemFullPrice = goods.prices.priceRegular,
            itemRating = goods.rating?.rate,
            source = ShowcaseGoodsSource.CHECKOUT_AREA,
            recipeId = null,
            recipeName = null,
            bannerId = null,
            bannerName = null,
            bannerNumber = null,
            bannerPlace = null,
            setId = null,
            fixed = goods.isPromo == true,
            editing = cartCache.getCart()?.isOrderUpdating == true,
            boughtEarlier = isBoughtEarlier(goods),
            discount = goods.imageLabelText,
            itemPriceHyper = itemPriceHyper(goods),
            stamps = itemQuantity,
            stampsDiscount = quantity,
            sourcePosition = cartIndex,
            addSource = when (updatedGoods.operation) {
                is GoodsOperationUtils.Operation.SetValue -> AddRemoveSource.MANUAL_QTY
                is GoodsOperationUtils.Operation.AddToCart -> if (
                    (updatedGoods.operation as GoodsOperationUtils.Operation.AddToCart).isRestore
                ) {
                    // The add source is MANUAL_QTY for a SetValue operation and RESTORE for an
                    // AddToCart marked isRestore. Any other AddToCart, and every other operation,
                    // gives null.
                    AddRemoveSource.RESTORE
                } else {
                    null
                }
                else -> null
            },
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = featuresAnalytics(goods)
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: CartFinishState,
        updatedGoods: CartFinishEffect.CartGoodsOperation.Start
    ): CartItemAnalyticsData.RemoveCartItem {
        // Every removal is reported as REMOVE_ONE_FROM_CART, and its quantity is taken from
        // count.count.
        return CartItemAnalyticsData.RemoveCartItem(
            category = goods.categoryName,
            subcategory = goods.subcategoryName,
            addRemoveSource = AddRemoveSource.CART,
            itemName = goods.name,
            itemId = goods.id,
            itemPrice = goods.prices.cost,
            itemFullPrice = itemFullPrice(goods.prices),
            itemRating = goods.rating?.rate,
            method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
            quantity = count.count,
            removeSource = AddRemoveSource.CART,
            features = featuresAnalytics(goods)
        )
    }

    // This always returns false, whatever the operation.
    override fun navigateToGoodsToOrder() = false

    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        // The router command is issued first, and then the effect is emitted with the same goods
        // id.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
        collector.emit(CartFinishEffect.Cart.GoodsCanNotBeRemoved(goodsId = goodsId))
    }
}
