/*
 * Turns the payment screen's analytics effects into CartAnalytics calls and emits nothing itself.
 * For each PaymentEffect.Analytics effect it reads the current PaymentState once. It then fills
 * the event with the delivery type from AddressesService, the user and cart ids from CartCache
 * and, for most SBP events, a source chosen from the payment mode. Because flatMapLatest is used,
 * a new effect that arrives while state.first() is still suspended cancels the earlier block, so
 * that earlier event is never sent.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Keeps no state between effects: the mode comes from the arguments, and cart and delivery data
 * are read again for every event.
 */
internal class RepeatPaymentAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
    private val arguments: PaymentArguments,
) : Middleware<PaymentEffect, PaymentState> {
    /**
     * The returned flow never emits a value, so events are tracked only while it is collected;
     * effects that are not analytics effects are dropped by the filter.
     */
    override fun invoke(
        input: Flow<PaymentEffect>,
        state: Flow<PaymentState>,
    ): Flow<Nothing> =
        input
            .filterIsInstance<PaymentEffect.Analytics>()
            .flatMapLatest { block ->
                val actualState = state.first()
                // Each branch calls getCart() twice, so the user id and the cart id come from two
                // separate cache reads. With no cart, userId.toString() gives the text "null"
                // while the cart id falls back to an empty string.
                when (block) {
                    // The second argument is true when any payment type in the state has an SBP
                    // payment system id, for example one SBP type among three gives true.
                    PaymentEffect.Analytics.BadgeSbpCheckoutPressed -> {
                        cartAnalytics.badgeSbpCheckoutPressed(
                            when (arguments.mode) {
                                // Embedded checkout reports as step 3, while plain Checkout and
                                // every other mode fall through to CHECKOUT.
                                PaymentMode.CheckoutEmbedded -> CartAnalyticsSource.CHECKOUT_STEP_3
                                PaymentMode.Checkout -> CartAnalyticsSource.CHECKOUT
                                else -> CartAnalyticsSource.CHECKOUT
                            },
                            actualState.paymentTypes.any { it.paymentSystemId.isSbp() },
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.orEmpty(),
                        )
                    }

                    PaymentEffect.Analytics.InfoSbpCheckoutShown -> {
                        // Unlike the other SBP events, this one passes a fixed source string
                        // instead of a CartAnalyticsSource derived from the mode.
                        cartAnalytics.infoSbpCheckoutShown(
                            "badge_sbp",
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.orEmpty(),
                        )
                    }

                    PaymentEffect.Analytics.SbpBannerShown -> {
                        // Uses the same mode-to-source mapping as the badge event, so embedded
                        // checkout is reported as step 3.
                        cartAnalytics.bannerSbpCheckoutShown(
                            when (arguments.mode) {
                                PaymentMode.CheckoutEmbedded -> CartAnalyticsSource.CHECKOUT_STEP_3
                                PaymentMode.Checkout -> CartAnalyticsSource.CHECKOUT
                                else -> CartAnalyticsSource.CHECKOUT
                            },
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.orEmpty(),
                        )
                    }

                    PaymentEffect.Analytics.SbpBannerPressed -> {
                        // Reports with the same mode-based source and cart fields as the
                        // banner-shown event.
                        cartAnalytics.bannerSbpCheckoutPressed(
                            when (arguments.mode) {
                                PaymentMode.CheckoutEmbedded -> CartAnalyticsSource.CHECKOUT_STEP_3
                                PaymentMode.Checkout -> CartAnalyticsSource.CHECKOUT
                                else -> CartAnalyticsSource.CHECKOUT
                            },
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.orEmpty(),
                        )
                    }

                    PaymentEffect.Analytics.SbpBannerClosed -> {
                        // Takes the same arguments as the other banner events, only under the
                        // closed event.
                        cartAnalytics.bannerSbpCheckoutClosed(
                            when (arguments.mode) {
                                PaymentMode.CheckoutEmbedded -> CartAnalyticsSource.CHECKOUT_STEP_3
                                PaymentMode.Checkout -> CartAnalyticsSource.CHECKOUT
                                else -> CartAnalyticsSource.CHECKOUT
                            },
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.orEmpty(),
                        )
                    }

                    is PaymentEffect.Analytics.CancelEditingPaymentMethodPressed -> {
                        // The order id and order type come from the effect itself. The payment
                        // type is derived from the state's default payment method and becomes an
                        // empty string when there is no default method or no type id.
                        cartAnalytics.cancelEditingPaymentMethodPressed(
                            orderId = block.orderId,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = cartCache.getCart()?.id.orEmpty(),
                            deliveryType = addressesService.currentDeliveryType().name,
                            counter = block.orderType,
                            paymentType = actualState.defaultPaymentMethod?.paymentTypeId?.getPaymentMethodAnalytics().orEmpty(),
                        )
                    }

                    is PaymentEffect.Analytics.CancelEditingPaymentMethodPopup -> {
                        // The popup event carries the user's answer, which is sent as a fixed
                        // lowercase string instead of the enum name.
                        cartAnalytics.cancelEditingPaymentMethodPopup(
                            orderId = block.orderId,
                            userId = cartCache.getCart()?.userId.toString(),
                            cartId = cartCache.getCart()?.id.orEmpty(),
                            deliveryType = addressesService.currentDeliveryType().name,
                            counter = block.orderType,
                            answer = when (block.answer) {
                                // Both CancelEditingPopupAnswer values are mapped here; because
                                // the when is used as a value, adding a new answer without a
                                // branch will not compile.
                                CancelEditingPopupAnswer.NOT_CANCEL -> "not_cancel"
                                CancelEditingPopupAnswer.CANCEL_SUCCESS -> "cancel_success"
                            }
                        )
                    }
                }
                // Analytics only: nothing is emitted downstream.
                emptyFlow<Nothing>()
            }
}
