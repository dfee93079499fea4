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
 * pool and released back to it by goodsId, so each goodsId given to playerProvider should later
 * reach playerDisposable.
 */
fun createPreviewClickListener(
    onEffect: (ForgottenItemsEffect) -> Unit,
    pool: PlayerPool,
): ProductPreviewListeners {
    // A preview tap opens goods details directly, while a title tap goes through the adult request
    // with OpenGoods.
    return ProductPreviewListeners(
        onPreviewClick = { goodsId ->
            onEffect(ForgottenItemsEffect.Navigation.ToGoodsDetails(goodsId))
        },
        onPreviewTitleClick = { goodsId ->
            onEffect(ForgottenItemsEffect.Navigation.ToAdultRequest(OperationBeforeAdultCheck.OpenGoods(goodsId)))
        },
        onFavoriteClick = { goodsId ->
            onEffect(ForgottenItemsEffect.Favorites.OnClick(goodsId))
        },
        waresBatteryListenerFactory = { data ->
            BatteryButtons.WaresBatteryListeners(
                onDecreaseQuantityClick = {
                    onEffect(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            GoodsOperationUtils.Operation.Decrease
                        )
                    )
                },
                onIncreaseQuantityClick = {
                    onEffect(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            GoodsOperationUtils.Operation.Increase
                        )
                    )
                },
                onCartClick = {
                    onEffect(
                        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            data.goodsId,
                            GoodsOperationUtils.Operation.AddToCart()
                        )
                    )
                }
            )
        },
        outOfStockBatteryListenerFactory = { BatteryButtons.OutOfStockBatteryListeners(
            onClick = {}
        ) },
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, addToCart ->
            val operation = if (addToCart) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
            // When addToCart is false the adult request still opens, but with
            // OperationBeforeAdultCheck.Nothing, so no goods operation follows the check.
            onEffect(ForgottenItemsEffect.Navigation.ToAdultRequest(operation))
        },
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
            onButtonClick = { onEffect(ForgottenItemsEffect.Navigation.ToBlockingForSaleSheet(it)) }
        ),
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId, value ->
            onEffect(ForgottenItemsEffect.Navigation.ToOnlyPickupSheet(goodsId, value))
        },
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { goodsId, value ->
            onEffect(ForgottenItemsEffect.Navigation.ToOnlyDeliverySheet(goodsId, value))
        },
        favoritesAnimationListener = { goodsId, isChecked ->
            onEffect(ForgottenItemsEffect.Favorites.AnimationEnded(goodsId, isChecked))
        },
        quantityDiscountListener = { quantity, discountGoodsId ->
            onEffect(ForgottenItemsEffect.QuantityDiscount.SelectQuantityDiscount(quantity, discountGoodsId))
        },
        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {
        },
        fakeDoorDiscountBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
        },
        customQtyListener = BatteryButtons.CustomQtyButtonListener {
            // The lambda argument is passed on unchanged as the CustomQtyClick payload.
            onEffect(ForgottenItemsEffect.Items.CustomQtyClick(it))
        },
        playerProvider = { goodsId ->
            pool.getPlayer(goodsId)
        },
        playerDisposable = { goodsId ->
            pool.releasePlayer(goodsId)
        },
    )
}
