/*
 * Turns cart-changed effects into bottom-sheet, checkout and navigation effects, and logs an
 * analytics event for each one. The middleware is a function of the effect stream and the state
 * stream. It keeps only CartChanged effects, reads one state snapshot per effect, reports to
 * CartAnalytics, and then emits the follow-up effects. Because inner flows are switched with
 * flatMapLatest, a new CartChanged effect cancels the handling of the previous one if that
 * handling has not finished. Effects of any other type are dropped, not passed through.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.CartChangePopUpShowReason
import com.torletor.platform.cart.analytics.CartChangedPopUpButtonType
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CartChangedBottomSheetMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        // Filtering here means the returned flow carries only effects this middleware builds
        // itself, never the incoming ones.
        return effects
            .filterIsInstance<CheckoutEffect.CartChanged>()
            .flatMapLatest { cartChanged ->
                flow {
                    // Only the first value of the states flow is read, so each effect's analytics
                    // use that one snapshot's cartId and delivery type.
                    val state = states.first()

                    when (cartChanged) {
                        // Each show case logs a shown event with a fixed source and reason and
                        // then emits its own sheet effect. Only the method-change case is reported
                        // with the CHECKOUT_STEP_2 source.
                        CheckoutEffect.CartChanged.ShowByMethodChanged -> {
                            cartAnalytics.popUpCartChangeShown(
                                CartAnalyticsSource.CHECKOUT_STEP_2,
                                CartChangePopUpShowReason.REC_METHOD_CHANGE
                            )
                            emit(CheckoutEffect.BottomSheet.ShowCartChangedByRecMethodChanged)
                        }
                        CheckoutEffect.CartChanged.ShowByAddressChanged -> {
                            cartAnalytics.popUpCartChangeShown(
                                CartAnalyticsSource.CHECKOUT,
                                CartChangePopUpShowReason.ADDRESS_CHANGE
                            )
                            emit(CheckoutEffect.BottomSheet.ShowCartChanged)
                        }
                        CheckoutEffect.CartChanged.ShownByTime -> {
                            cartAnalytics.popUpCartChangeShown(
                                CartAnalyticsSource.CHECKOUT,
                                CartChangePopUpShowReason.TIME
                            )
                            emit(CheckoutEffect.BottomSheet.ShowCartChangedOnCheckout)
                        }
                        is CheckoutEffect.CartChanged.Continue -> {
                            // A null cartId is reported as an empty order id. The source and
                            // reason come from the effect itself, not from the state.
                            cartAnalytics.popUpCartChangePressed(
                                orderId = state.cartId ?: "",
                                source = cartChanged.source,
                                reason = cartChanged.showPopUpReason,
                                action = CartChangedPopUpButtonType.CONTINUE
                            )
                            emit(CheckoutEffect.BottomSheet.State(false))
                        }
                        CheckoutEffect.CartChanged.ContinueTryCheckout -> {
                            // Source and reason are fixed to CHECKOUT and TIME here. The button
                            // type depends on delivery: pickup or shop gives TO_PICKUP, and any
                            // other type gives TO_DELIVERY.
                            cartAnalytics.popUpCartChangePressed(
                                orderId = state.cartId ?: "",
                                source = CartAnalyticsSource.CHECKOUT,
                                reason = CartChangePopUpShowReason.TIME,
                                action = when (state.deliveryType.isPickupOrShop) {
                                    true -> CartChangedPopUpButtonType.TO_PICKUP
                                    false -> CartChangedPopUpButtonType.TO_DELIVERY
                                }
                            )
                            // State(false) is emitted before TryToCheckout, so collectors receive
                            // the two effects in that order.
                            emit(CheckoutEffect.BottomSheet.State(false))
                            emit(CheckoutEffect.TryToCheckout)
                        }
                        is CheckoutEffect.CartChanged.OpenCart -> {
                            cartAnalytics.popUpCartChangePressed(
                                orderId = state.cartId ?: "",
                                source = cartChanged.source,
                                reason = cartChanged.showPopUpReason,
                                action = CartChangedPopUpButtonType.TO_CART
                            )
                            emit(CheckoutEffect.Navigation.Back)
                        }
                        is CheckoutEffect.CartChanged.Hide -> {
                            // Hide only logs the close event and emits nothing, so its inner flow
                            // completes without any effect.
                            cartAnalytics.popUpCartChangeClosed(cartChanged.source, cartChanged.showPopUpReason)
                        }
                    }
                }
            }
    }
}
