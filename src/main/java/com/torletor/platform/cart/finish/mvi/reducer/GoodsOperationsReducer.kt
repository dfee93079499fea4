/*
 * Folds the result of a cart goods operation into CartFinishState. Pending local edits are kept in
 * cartState.dirtyLocalGoods, keyed by goods id. DirtyFinish adds or updates an entry there and
 * marks an operation as in progress. Finish, Skip, SilentRollback and CartSyncFailed drop entries
 * from that map. Finish also replaces the cart, the sorted goods list, the synced goods, the
 * showcase and the promo state with the server result. ShowEditOrderCartNotice only changes
 * delivery visibility through changeDeliveryVisibility. Each mutation works on a toMutableMap
 * copy, so the map in the incoming state is never modified.
 */
package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.android.sortedForCart
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.CartState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

/**
 * Сайд-эффекты переходящие в стейт
 */
internal object GoodsOperationsReducer : (CartFinishEffect.GoodsOperationResult, CartFinishState) -> CartFinishState {
    override fun invoke(
        result: CartFinishEffect.GoodsOperationResult,
        state: CartFinishState
    ): CartFinishState {
        val promoState = state.promoState
        val cartState = state.cartState
        // This is a var because several branches swap it for a mutable copy before changing it,
        // and then store that copy in the new state.
        var dirtyLocalGoods = cartState.dirtyLocalGoods
        return when (val goodsOperationResult = result.result) {
            is GoodsOperationResultEffect.Finish -> {
                val recommendations = goodsOperationResult.cartShowcaseGoods
                val id = goodsOperationResult.goodsId
                val cart = goodsOperationResult.cart
                val loadedGoods = goodsOperationResult.goods ?: listOf()
                // This is the empty fallback used when the result carries no showcase goods, which
                // leaves the showcase with no items.
                val loadedRecommendations = listOf<Goods>()
                // The dirty entry is dropped only when its count matches the confirmed quantity.
                // For example, if the local count is 3 and newQuantity is 3, the entry is removed.
                // If the user has since changed the count to 4, the entry is kept because that
                // later edit is still pending.
                if (dirtyLocalGoods[id]?.goodsCount?.count == goodsOperationResult.newQuantity) {
                    dirtyLocalGoods = dirtyLocalGoods.toMutableMap()
                    dirtyLocalGoods.remove(id)
                }
                // The synced map is built in layers. It starts from the remaining dirty entries,
                // then showcase goods are put through LocalGoodsUtils.putByGoods, then cart goods.
                // The result becomes syncedLocalGoods.
                val allDirtyGoodsToPut = dirtyLocalGoods.toMutableMap()
                for (recommendation in recommendations ?: loadedRecommendations) {
                    LocalGoodsUtils.putByGoods(allDirtyGoodsToPut, recommendation)
                }
                val allGoodsToPut = allDirtyGoodsToPut.toMutableMap()
                for (goods in loadedGoods) {
                    LocalGoodsUtils.putByGoods(allGoodsToPut, goods)
                }
                // A null cart or an empty goods list both count as an empty cart. The negation of
                // this same condition selects the promo branch below.
                val isEmpty = cart == null || loadedGoods.isEmpty()
                // Goods are sorted with sortedForCart and wrapped with the animation flag set to
                // false.
                val allGoods = loadedGoods.sortedForCart().map { GoodsWithAnimation(false, it) }
                val allRecommendations = (recommendations ?: loadedRecommendations).map { GoodsWithAnimation(false, it) }
                // Promo fields are recomputed from the cart only when the cart has goods.
                // Otherwise the else branch clears the promocode data.
                val newPromoState = if (cart != null && loadedGoods.isNotEmpty()) {
                    val cartPromocodeList = cart.cartPromocodeList
                    // the promo was active before, but the updated cart has no promocodes anymore
                    val isPromoDescriptionBecameAbsent =
                        (promoState.isActivated || !promoState.cartPromocodeList.isNullOrEmpty()) &&
                            cartPromocodeList.isNullOrEmpty()
                    // BecameAbsent differs from CurrentlyAbsent in one case. With an empty new
                    // list and a promo that was never active, nothing became absent, so the old
                    // conditions and show-more flags are kept. With isActivated true before and an
                    // empty list now, they are cleared.
                    val isPromoDescriptionCurrentlyAbsent = cartPromocodeList.isNullOrEmpty()
                    // Conditions, activePromocode and isActivated all come from the first
                    // promocode in the cart only.
                    val conditions = cartPromocodeList?.firstOrNull()?.conditions
                    promoState.copy(
                        conditions = if (!isPromoDescriptionCurrentlyAbsent) {
                            conditions
                        } else {
                            // The existing conditions are kept unless the promo has just
                            // disappeared. In that case they become null.
                            promoState.conditions.takeUnless { isPromoDescriptionBecameAbsent }
                        },
                        discountValue = cart.promocodeDiscountValue,
                        promocodeActionList = cart.promocodeActionList,
                        cartPromocodeList = cart.cartPromocodeList,
                        promocode = promoState.promocode.takeUnless { isPromoDescriptionBecameAbsent },
                        activePromocode = cart.cartPromocodeList?.firstOrNull()?.code,
                        descriptionApplying = promoState.descriptionApplying.takeUnless { isPromoDescriptionBecameAbsent },
                        isActivated = cartPromocodeList?.firstOrNull()?.code.isNullOrBlank().not(),
                        isShowMorePromo = if (!isPromoDescriptionCurrentlyAbsent) {
                            // The full "more" link is shown only when the first promocode has
                            // non-empty conditions.
                            !conditions.isNullOrEmpty()
                        } else {
                            !isPromoDescriptionBecameAbsent && promoState.isShowMorePromo
                        },
                        isShowTinyMorePromo = if (!isPromoDescriptionCurrentlyAbsent) {
                            // The tiny variant also requires the expCartRedesignPromocode flag on
                            // the state.
                            !conditions.isNullOrEmpty() && state.expCartRedesignPromocode
                        } else {
                            !isPromoDescriptionBecameAbsent && promoState.isShowTinyMorePromo
                        }
                    )} else {
                    // With no cart or no goods, the promocode data is reset. Conditions,
                    // descriptionApplying and the show-more flags keep their previous values.
                    promoState.copy(
                        isActivated = false,
                        promocode = null,
                        promoError = null,
                        activePromocode = null,
                        cartPromocodeList = null,
                        promocodeActionList = null,
                        discountValue = null
                    )
                }
                // isOperationInProgress is set to false here even if dirty entries are still left,
                // unlike Skip, which keeps it true while the map is non-empty.
                state.copy(
                    cartState = cartState.copy(
                        cart = cart,
                        isEmpty = isEmpty,
                        goodsWithAnimation = allGoods,
                        dirtyLocalGoods = dirtyLocalGoods,
                        syncedLocalGoods = allGoodsToPut,
                        isOperationInProgress = false,
                        cartShowcaseState = CartState.CartShowcaseState(allRecommendations)
                    ),
                    promoState = newPromoState
                )
            }
            is GoodsOperationResultEffect.Skip -> {
                val id = goodsOperationResult.goodsId
                // A copy is made only when there is something to remove, so an unknown id leaves
                // the same map instance in place.
                if (dirtyLocalGoods[id] != null) {
                    dirtyLocalGoods = dirtyLocalGoods.toMutableMap()
                    dirtyLocalGoods.remove(id)
                }
                // For example, with dirty ids {A, B}, skipping A leaves {B}, so the operation
                // stays in progress. Skipping the last id turns it off.
                state.copy(
                    cartState = cartState.copy(
                        dirtyLocalGoods = dirtyLocalGoods,
                        isOperationInProgress = dirtyLocalGoods.isNotEmpty()
                    )
                )
            }
            is GoodsOperationResultEffect.DirtyFinish -> {
                val stampsPerItem = goodsOperationResult.stampsPerItem
                val quantity = goodsOperationResult.newQuantity
                val id = goodsOperationResult.goodsId
                // The item is looked up among cart goods first, and only then in the showcase. If
                // the id is in neither list, the dirty map is unchanged but isOperationInProgress is still
                // set.
                val goods = cartState.goodsWithAnimation.firstOrNull { it.goods.id == id }?.goods
                // The showcase is searched first, with the cart goods as a fallback.
                val recommendation = cartState.cartShowcaseState.cartShowcaseWithAnimation.firstOrNull { it.goods.id == id }?.goods
                    ?: cartState.goodsWithAnimation.firstOrNull { it.goods.id == id }?.goods
                // A cart item takes priority over a showcase item. In both cases the goods is put
                // into the dirty map first, so that an entry exists to update.
                when {
                    goods != null -> {
                        dirtyLocalGoods = dirtyLocalGoods.toMutableMap()
                        LocalGoodsUtils.putByGoods(dirtyLocalGoods, goods)
                        val localGoods = dirtyLocalGoods[id]
                        if (localGoods != null) {
                            // goodsCount is copied with newQuantity as its first property, and the
                            // stamps are replaced with stampsPerItem. If putByGoods left no entry
                            // under this id, nothing is updated.
                            val updatedLocalGoods = localGoods.copy(
                                goodsCount = localGoods.goodsCount.copy(quantity),
                                goodsStamps = LocalGoods.GoodsStamps(stampsPerItem),
                            )
                            dirtyLocalGoods[id] = updatedLocalGoods
                        }
                    }
                    recommendation != null -> {
                        dirtyLocalGoods = dirtyLocalGoods.toMutableMap()
                        LocalGoodsUtils.putByGoods(dirtyLocalGoods, recommendation)
                        val localGoods = dirtyLocalGoods[id]
                        if (localGoods != null) {
                            val updatedLocalGoods = localGoods.copy(
                                goodsCount = localGoods.goodsCount.copy(quantity),
                                goodsStamps = LocalGoods.GoodsStamps(stampsPerItem),
                            )
                            dirtyLocalGoods[id] = updatedLocalGoods
                        }
                    }
                }
                state.copy(
                    cartState = cartState.copy(
                        dirtyLocalGoods = dirtyLocalGoods,
                        isOperationInProgress = true
                    )
                )
            }
            is GoodsOperationResultEffect.SilentRollback -> {
                // The entry is removed without checking whether it exists. Removing an absent id
                // only produces an equal copy. The progress flag is cleared in either case.
                val id = goodsOperationResult.goodsId
                dirtyLocalGoods = dirtyLocalGoods.toMutableMap()
                dirtyLocalGoods.remove(id)
                state.copy(
                    cartState = cartState.copy(
                        dirtyLocalGoods = dirtyLocalGoods,
                        isOperationInProgress = false
                    )
                )
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // This handles a failed sync the same way as a silent rollback: the local edit is
                // discarded and the operation is no longer in progress.
                val id = goodsOperationResult.goodsId
                dirtyLocalGoods = dirtyLocalGoods.toMutableMap()
                dirtyLocalGoods.remove(id)
                state.copy(
                    cartState = cartState.copy(
                        dirtyLocalGoods = dirtyLocalGoods,
                        isOperationInProgress = false
                    )
                )
            }
            is GoodsOperationResultEffect.ShowEditOrderCartNotice -> {
                // The same state is passed as both old and new, so the visibility check compares
                // against the current delivery state.
                val notices = goodsOperationResult.cartNotices
                val newState = changeDeliveryVisibility(
                    newState = state,
                    oldState = state,
                    cartNotices = notices
                )
                newState
            }
            else -> state
        }
    }
}

/**
 * Returns newState untouched when the delivery visibility already matches the notices, and
 * otherwise returns a copy with only deliveryState.isVisible changed.
 */
private fun changeDeliveryVisibility(
    newState: CartFinishState,
    oldState: CartFinishState,
    cartNotices: CartNotices,
): CartFinishState {
    // Delivery is visible exactly when ordering is available. For example, if
    // isOrderingNotAvailable() is true, isVisible becomes false.
    val isVisible = !cartNotices.isOrderingNotAvailable()
    // The early return keeps the same state instance when nothing changes, so no new copy is
    // allocated.
    if (oldState.deliveryState.isVisible == isVisible) return newState
    return newState.copy(deliveryState = newState.deliveryState.copy(isVisible = isVisible))
}
