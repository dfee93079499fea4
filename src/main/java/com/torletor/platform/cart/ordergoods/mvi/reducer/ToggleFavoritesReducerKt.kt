/*
 * Rewrites the favorite state of one goods id across both the goods list and the purchases list of
 * the screen state. Every other entry is kept as the same object.
 */
@file:JvmName("ToggleFavoritesReducerKt")

package com.torletor.platform.cart.ordergoods.mvi.reducer

import com.torletor.platform.cart.entity.order.PurchaseDetails
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.PurchasesWithAnimation

/**
 * The same goodsId is compared with goods.id in one list and with purchases.id in the other.
 */
fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: OrderGoodsState,
    inAnimation: Boolean,
): OrderGoodsState {
    val goodsWithAnimation = state.goodsWithAnimation
    val purchasesWithAnimation = state.purchasesWithAnimation
    // Every entry with a matching id is replaced, so duplicates all change together. A null list
    // stays null through the safe-call map.
    val reduceGoods = goodsWithAnimation?.map { gwa ->
        if (gwa.goods.id == goodsId) {
            GoodsWithAnimation(
                favoritesAnimationRequired = inAnimation,
                goods = gwa.goods.copy(inFavorites = inFavorites),
            )
        } else {
            gwa
        }
    }
    val reducePurchases = purchasesWithAnimation?.map { gpa ->
        if (gpa.purchases.id == goodsId) {
            // The purchase item is rebuilt field by field with only isInFavorite changed, and its
            // animation flag is set to inAnimation.
            with(gpa.purchases) {
                PurchasesWithAnimation(
                    favoritesAnimationRequired = inAnimation,
                    purchases = PurchaseDetails.PurchaseDetailsWithItems.PurchaseItem(
                        id = id,
                        name = name,
                        imageSmallUrl = imageSmallUrl,
                        price = price,
                        quantity = quantity,
                        priceWeight = priceWeight,
                        flagWeightGood = flagWeightGood,
                        positionValue = positionValue,
                        isInFavorite = inFavorites,
                    ),
                )
            }
        } else {
            gpa
        }
    }
    // The elvis fallbacks apply only when the original list was null, so the state keeps that
    // null.
    return state.copy(
        goodsWithAnimation = reduceGoods ?: state.goodsWithAnimation,
        purchasesWithAnimation = reducePurchases ?: state.purchasesWithAnimation,
    )
}
