/*
 * Watches cart-finish effects for a successful cart lookup or a finished goods operation, and
 * checks each cart for a notice matched by isCartExceptionCostStoremin or by an exceptionClass
 * containing CartPickupMinCostException. On a match it emits a notice effect whose visibility
 * depends on a per-order "shown" flag in CartNoticesDataSource, then an analytics effect when the
 * current state allows one. Without a match it clears that flag, so the next matching notice is
 * visible again. flatMapLatest cancels the handling of an earlier effect once a newer one arrives.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the middleware function type: it reads the effect and state streams and returns only
 * the effects it derives. Input effects are never re-emitted.
 */
internal class CartNoticesMiddleware(
    private val cartNoticesDataSource: CartNoticesDataSource,
    private val cartModeRepository: CartModeRepository,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>,
    ): Flow<CartFinishEffect> {
        // GoodsOperationResult passes the filter only when its result is Finish. Every other
        // effect is dropped here.
        return effects.filter { effect ->
            effect is CartFinishEffect.Cart.CartLookupLoad.Success ||
                effect is CartFinishEffect.GoodsOperationResult && effect.result is GoodsOperationResultEffect.Finish
        }
            .flatMapLatest { effect ->
                flow {
                    when (effect) {
                        is CartFinishEffect.Cart.CartLookupLoad.Success -> {
                            // A lookup success without a cart throws IllegalStateException, which
                            // fails the returned flow.
                            val cart = checkNotNull(effect.cartLookup.cart) { "Cart is Not Null" }
                            // A null notice list counts as no match, because null == true is
                            // false.
                            val isCostStoreminException =
                                cart.cartNotices.cartNoticeList?.any { notice ->
                                    notice.isCartExceptionCostStoremin() ||
                                        notice.exceptionClass.contains("CartPickupMinCostException")
                                } == true

                            // Takes one state snapshot, suspending until the state flow has a
                            // value.
                            val state = states.first()
                            if (isCostStoreminException) {
                                val result = handleCartNoticesResult(cart)
                                // The notice is emitted before its analytics, so collectors see
                                // them in that order.
                                emit(result)

                                (result as? CartFinishEffect.Cart.ShowEditOrderCartNotice)?.let {
                                    buildOrderUpdateItemsErrorAnalytics(it, cart, state)?.let { analytics ->
                                        emit(analytics)
                                    }
                                }
                            } else {
                                resetCartNoticesShowedMark(cart)
                            }
                        }

                        is CartFinishEffect.GoodsOperationResult -> {
                            val result = effect.result

                            if (result is GoodsOperationResultEffect.Finish) {
                                // A Finish without a cart ends this inner flow with nothing
                                // emitted and leaves the shown flag untouched.
                                val cart = result.cart ?: return@flow
                                val state = states.first()
                                val isCostStoreminException =
                                    cart.cartNotices.cartNoticeList?.any { notice ->
                                        notice.isCartExceptionCostStoremin() ||
                                            notice.exceptionClass.contains("CartPickupMinCostException")
                                    } == true

                                if (isCostStoreminException) {
                                    val notice = handleCartNoticesResult(cart)
                                    // With a goodsId, the notice is wrapped in a goods-scoped
                                    // effect that carries the same notices and visibility.
                                    // Otherwise the plain notice is emitted. Analytics below is
                                    // built from the plain notice either way.
                                    val editedResult = result.goodsId?.let { goodsId ->
                                        CartFinishEffect.GoodsOperationResult(
                                            GoodsOperationResultEffect.ShowEditOrderCartNotice(
                                                goodsId,
                                                cart.cartNotices,
                                                notice.isNeedToShow
                                            )
                                        )
                                    } ?: notice
                                    emit(editedResult)

                                    buildOrderUpdateItemsErrorAnalytics(notice, cart, state)?.let { analytics ->
                                        emit(analytics)
                                    }
                                } else {
                                    resetCartNoticesShowedMark(cart)
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }
    }

    // Only a visible cart notice with a non-blank description produces an analytics event.
    private fun buildOrderUpdateItemsErrorAnalytics(
        effect: CartFinishEffect,
        cart: Cart,
        state: CartFinishState,
    ): CartFinishEffect.Analytics.OrderUpdateItemsError? {

        // Analytics requires a loading orderEditingFinishState and a visible notice. A repeated
        // notice for the same order has isNeedToShow false and yields null.
        if (state.orderEditingFinishState.isLoading &&
            effect is CartFinishEffect.Cart.ShowEditOrderCartNotice &&
            effect.isNeedToShow
        ) {
            // Only the last notice's description becomes the error message.
            val errorText = effect.cartNotices?.cartNoticeList?.lastOrNull()?.description
            if (errorText.isNullOrBlank()) {
                return null
            }

            // The order id prefers the EditOrder mode from the state and falls back to pavOrderId
            // or an empty string. This is the reverse of the lookup order in
            // handleCartNoticesResult.
            return CartFinishEffect.Analytics.OrderUpdateItemsError(
                errorMessage = errorText,
                errorDescription = null,
                receivingMethod = state.deliveryType.name,
                cartId = cart.id,
                buyerId = cart.userId.toString(),
                orderId = (state.cartMode as? CartMode.EditOrder)?.orderId ?: cart.pavOrderId.orEmpty()
            )
        }

        return null
    }

    private suspend fun handleCartNoticesResult(
        cart: Cart,
    ): CartFinishEffect.Cart.ShowEditOrderCartNotice {
        // pavOrderId wins; the selected cart mode is read only when it is null, and it yields an
        // id only in EditOrder.
        val orderId = cart.pavOrderId ?: cartModeRepository.selected.value.let { mode ->
            if (mode is CartMode.EditOrder) {
                mode.orderId
            } else {
                null
            }
        }

        // Throws IllegalStateException when neither source gives an order id.
        checkNotNull(orderId) { "OrderId is Not Null" }
        val editOrderCartNoticesShowed = cartNoticesDataSource.getOrderEditCartNoticesShown(
            orderId = orderId
        )

        // The flag is set before returning, so for one order the first call gives isNeedToShow
        // true and later calls give false until resetCartNoticesShowedMark clears it.
        cartNoticesDataSource.setOrderEditCartNoticesShown(orderId, true)

        return CartFinishEffect.Cart.ShowEditOrderCartNotice(
            cartNotices = cart.cartNotices,
            isNeedToShow = !editOrderCartNoticesShowed
        )
    }

    private suspend fun resetCartNoticesShowedMark(
        cart: Cart
    ) {
        // Without an order id this returns silently instead of throwing.
        val orderId = cart.pavOrderId ?: cartModeRepository.selected.value.let { mode ->
            if (mode is CartMode.EditOrder) {
                mode.orderId
            } else {
                null
            }
        } ?: return

        val editOrderCartNoticesShowed = cartNoticesDataSource.getOrderEditCartNoticesShown(
            orderId = orderId
        )

        // Writes only when the flag is set, which avoids a redundant store write.
        if (editOrderCartNoticesShowed) {
            cartNoticesDataSource.setOrderEditCartNoticesShown(orderId, false)
        }
    }
}
