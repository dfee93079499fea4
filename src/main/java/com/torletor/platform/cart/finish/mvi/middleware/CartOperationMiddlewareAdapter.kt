package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartReturn
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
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
 * Binds the shared goods-operation middleware to the cart finish screen. It reacts only to Start
 * effects, finds goods by id in goodsWithAnimation, and always reports cart decrement as
 * prohibited.
 */
internal class CartOperationMiddlewareAdapter(
    private val router: Router,
    private val cartCache: CartCache,
    private val logger: LentaLogger
) : StartGoodsOperationMiddleware.Adapter<CartFinishState, CartFinishEffect, CartFinishEffect.CartGoodsOperation.Start>(
    isEffectToCatch = { it.filterIsInstance<CartFinishEffect.CartGoodsOperation.Start>() },
    effectToGoodsId = { it.goodsId },
    findIndexInList = { state, goodsId, _ ->
        val index = state.cartState.goodsWithAnimation.indexOfFirst {
            // Only the first match counts, so if an id appears twice, the operation applies to the
            // earlier position.
            goodsId == it.goods.id
        }
        if (index >= 0) {
            index
        } else {
            // A missing id is logged before it is thrown, so the failure reaches the error log
            // even if a caller catches it.
            IllegalStateException("There are no cart goods with id = $goodsId").let {
                logger.logError(it, errorOwningTeam = ErrorOwningTeam.CH)
                throw it
            }
        }
    },
    getGoodsByIndex = { state, index, _, _ ->
        state.cartState.goodsWithAnimation[index].goods
    },
    getCartList = { state, _ ->
        mergeLocalGoodsForShowing(state.cartState)
    },
    getOperation = { it.operation },
    cartResultToEffect = { CartReturn(true, false, true, true, true, false, true) },
    isCartDecrementProhibited = {
        true
    }
) {
    override fun cartItemAddAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        cartIndex: Int,
        itemQuantity: Int?,
        quantity: BigDecimal,
        state: CartFinishState,
        updatedGoods: CartFinishEffect.CartGoodsOperation.Start
    ): CartItemAnalyticsData.AddCartItem {
        // isOrderUpdating is false when the cache holds no cart, and isPromo is false when
        // goods.isPromo is null. Source is fixed to CART and showcase to CHECKOUT_AREA for this
        // screen.
        return CartItemAnalyticsData.AddCartItem(
            source = AddRemoveSource.CART,
            categoryId = goods.goodsCategoryId,
            categoryName = goods.categoryName,
            subcategoryId = goods.goodsCategoryId,
            subcategoryName = goods.subcategoryName,
            categoryObjectId = null,
            itemGroupNumber = null,
            itemName = goods.name,
            itemSapCode = goods.id,
            itemPrice = goods.itemPrice(),
            itemPriceRegular = goods.prices.priceRegular,
            itemRating = goods.rating?.rate,
            showcaseGoodsSource = ShowcaseGoodsSource.CHECKOUT_AREA,
            isOnRecipe = null,
            isPrescription = null,
            isRx = null,
            isPromo = goods.isPromo == true,
            isOrderUpdating = cartCache.getCart()?.isOrderUpdating == true,
            isPreviouslyPurchased = goods.isBoughtEarlier(),
            itemSpecialLabel = goods.imageLabelText,
            itemPriceHyper = goods.itemPriceHyper(),
            itemQuantity = itemQuantity,
            quantity = quantity,
            cartIndex = cartIndex,
            addRemoveSource = when (updatedGoods.operation) {
                is GoodsOperationUtils.Operation.SetValue -> AddRemoveSource.CART_MANUAL_QTY
                is GoodsOperationUtils.Operation.AddToCart -> if (
                    (updatedGoods.operation as GoodsOperationUtils.Operation.AddToCart).isRestore
                ) {
                    // Only an AddToCart flagged isRestore is attributed to RESTORE. A plain add,
                    // and any operation other than SetValue, leaves addRemoveSource null.
                    AddRemoveSource.RESTORE
                } else {
                    null
                }
                else -> null
            },
            modelType = goods.modelType,
            ruleId = goods.ruleId,
            features = goods.featuresAnalytics()
        )
    }

    override fun cartItemRemoveAnalyticsData(
        goods: Goods,
        count: LocalGoods.GoodsCount,
        state: CartFinishState,
        updatedGoods: CartFinishEffect.CartGoodsOperation.Start
    ): CartItemAnalyticsData.RemoveCartItem {
        // The method is always REMOVE_ONE_FROM_CART with source CART, whatever count.count holds.
        // The actual amount goes in quantityToRemove.
        return CartItemAnalyticsData.RemoveCartItem(
            categoryName = goods.categoryName,
            subcategoryName = goods.subcategoryName,
            itemName = goods.name,
            itemSapCode = goods.id,
            itemPrice = goods.prices.cost,
            itemPriceRegular = goods.prices.itemFullPrice(),
            itemRating = goods.rating?.rate,
            removeFromCartMethod = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
            quantityToRemove = count.count,
            removeSource = AddRemoveSource.CART,
            features = goods.featuresAnalytics()
        )
    }

    override fun navigateToGoodsToOrder() = false

    override suspend fun showCanNotDeleteGoods(
        collector: FlowCollector<Any>,
        goodsId: String
    ) {
        // The router command and the GoodsCanNotBeRemoved effect are both issued. The effect
        // carries the goods id so state handling can react to that specific item.
        router.navigate(CartCommand.ShowCanNotDeleteGoods)
        collector.emit(CartFinishEffect.Cart.GoodsCanNotBeRemoved(goodsId = goodsId))
    }
}
