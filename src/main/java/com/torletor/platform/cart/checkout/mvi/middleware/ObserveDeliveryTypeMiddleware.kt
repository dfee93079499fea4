/*
 * Turns each new selected receive method into checkout effects. Every receive method that reaches
 * the switch cancels the handling of the one before, because flatMapLatest drops the older inner
 * flow. The handler reads the checkout state once and always reports the delivery type. When the
 * delivery type or receive variant changed, it resets applied loyalty points and then either
 * reloads the cart or exits checkout.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ObserveDeliveryTypeMiddleware(
    private val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource,
    private val applyPointsDataSource: ApplyPointsDataSource,
    private val cartCheckoutRepository: CartCheckoutRepository
) : (Flow<Any>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        return applyReceiveMethodDataSource
            .flow
            .distinctUntilChanged { previous, receiveMethod ->
                previous == receiveMethod && !receiveMethod.isReceiveVariantChanged
            }
            .flatMapLatest { receiveMethod ->
                flow {
                    // Takes one snapshot of the state, so state changes made while this block runs
                    // are not seen here.
                    val state = states.first()
                    val oldDeliveryType = state.deliveryType
                    val newDeliveryType = receiveMethod.selectedDeliveryType
                    // This is emitted before the change check, so it is reported even when nothing
                    // else follows.
                    emit(CheckoutEffect.DeliveryTypeFetched(newDeliveryType))

                    val hasChanged = oldDeliveryType != newDeliveryType || receiveMethod.isReceiveVariantChanged
                    if (!hasChanged) {
                        return@flow
                    }

                    // if receive method is changed, we need to cancel all points
                    if (state.points.isApplied == true) {
                        emit(CheckoutEffect.Points.ResetStarted)
                        // This suspends until the cancellation returns; if a newer receive method
                        // cancels this block first, ResetFinished is not emitted.
                        cartCheckoutRepository.loyaltyPointsToOrderCancel(generateHealthInfo())
                        emit(CheckoutEffect.Points.ResetFinished)
                    }

                    // Runs on every change, whether or not points were applied.
                    applyPointsDataSource.setShown(false)
                    // For example, a pickup type with isReceiveVariantChanged set reloads from
                    // PICKUP_STORE, while a switch from pickup to delivery exits checkout.
                    if (oldDeliveryType == newDeliveryType) {
                        // Same delivery type: reload the cart for the new receive variant
                        if (newDeliveryType.isPickupOrShop()) {
                            emit(
                                CheckoutEffect.LoadCart(
                                    CheckoutEffect.LoadCartSource.PICKUP_STORE
                                )
                            )
                        } else {
                            emit(
                                CheckoutEffect.LoadCart(
                                    CheckoutEffect.LoadCartSource.DELIVERY_ADDRESS
                                )
                            )
                        }
                    } else {
                        // Delivery type switched: leave checkout
                        if (state.currentStep == CheckoutStep.SUMMARY) {
                            // Analytics are sent only from the SUMMARY step and carry the points
                            // flag and whether a promo code is active.
                            emit(
                                CheckoutEffect.Analytics.ViewCouponPressed(
                                    state.points.isApplied == true,
                                    state.promo.activePromocode != null,
                                    CouponViewTrigger.Mutation
                                )
                            )
                        }
                        emit(CheckoutEffect.Navigation.Exit)
                    }
                }
            }
    }
}
