/*
 * Builds the full set of product-preview callbacks for the forgotten-items listing from two
 * inputs: an effect sink and a video player pool. Control runs one way, from a UI callback through
 * a ForgottenItemsEffect to onEffect, which is the only state the listeners share. Navigation,
 * favorites, quantity-discount and custom quantity clicks each map to their own effect subtype.
 * Age-restricted taps reach the adult check together with the operation that was pending.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Turns every preview and battery-button callback into a ForgottenItemsEffect passed to onEffect,
 * so no listener changes state itself. Decrease, increase and cart clicks all emit
 * StartGoodsOperationWithStampsCheck with the matching operation. Video players are taken from the
 * pool and released back to it by goodsId, so each goodsId given to getPlayer should later
 * reach releasePlayer.
 */
fun createPreviewClickListener(
    onEffect: (ForgottenItemsEffect) -> Unit,
    pool: PlayerPool,
): ProductPreviewListeners {
    // Wares and out-of-stock listeners are passed as functions, so a fresh listener object is
    // built for each item and captures that item's data.goodsId. The adult, blocked, pickup,
    // delivery and other battery listeners are single shared instances that receive the goodsId as
    // a callback argument instead.
    return ProductPreviewListeners(
        onPreviewClickListener = { goodsId ->
            onEffect(ForgottenItemsEffect.Navigation.ToGoodsDetails(goodsId))
        },
        adultPreviewClickListener = { goodsId ->
            onEffect(ForgottenItemsEffect.Navigation.ToAdultRequest(OperationBeforeAdultCheck.OpenGoods(goodsId)))
        },
        onLikeClick = { goodsId ->
            onEffect(ForgottenItemsEffect.Favorites.OnClick(goodsId))
        },
        waresBatteryListeners = { data ->
            BatteryButtons.WaresBatteryListeners(
                onDecreaseClick = {
                    onEffect(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            GoodsOperationUtils.Operation.Decrease
                        )
                    )
                },
                onIncreaseClick = {
                    onEffect(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            GoodsOperationUtils.Operation.Increase
                        )
                    )
                },
                onAwaitingClick = {
                    onEffect(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            GoodsOperationUtils.Operation.AddToCart()
                        )
                    )
                }
            )
        },
        outOfStockBatteryListeners = { BatteryButtons.OutOfStockBatteryListeners(
            onClick = {}
        ) },
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, addToCart ->
            val operation = if (addToCart) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
            // A tap with addToCart true yields ToAdultRequest(AddGoods(goodsId)), carrying the add
            // into the age check. A tap with false yields ToAdultRequest(Nothing), asking for the
            // check alone. The preview tap above uses OpenGoods instead, so each entry point hands
            // the check a different pending operation.
            onEffect(ForgottenItemsEffect.Navigation.ToAdultRequest(operation))
        },
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
            onClick = { onEffect(ForgottenItemsEffect.Navigation.ToBlockingForSaleSheet(it)) }
        ),
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId, value ->
            onEffect(ForgottenItemsEffect.Navigation.ToOnlyPickupSheet(goodsId, value))
        },
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { goodsId, value ->
            onEffect(ForgottenItemsEffect.Navigation.ToOnlyDeliverySheet(goodsId, value))
        },
        onAnimationEnded = { goodsId, isChecked ->
            onEffect(ForgottenItemsEffect.Favorites.AnimationEnded(goodsId, isChecked))
        },
        onQuantityDiscountClickListener = { quantity, discountGoodsId ->
            onEffect(ForgottenItemsEffect.QuantityDiscount.SelectQuantityDiscount(quantity, discountGoodsId))
        },
        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {
        },
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
        },
        customQtyClickListener = BatteryButtons.CustomQtyButtonListener {
            // The callback argument goes into Items.CustomQtyClick unchanged, with no goodsId or
            // data added here. The player lambdas below hold no state of their own and forward the
            // goodsId straight to the pool.
            onEffect(ForgottenItemsEffect.Items.CustomQtyClick(it))
        },
        getPlayer = { goodsId ->
            pool.getPlayer(goodsId)
        },
        releasePlayer = { goodsId ->
            pool.releasePlayer(goodsId)
        },
    )
}
