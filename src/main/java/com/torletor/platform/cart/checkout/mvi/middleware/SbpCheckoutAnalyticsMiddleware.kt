/*
 * Turns checkout analytics effects into SBP badge, info and banner calls on the cart analytics
 * tracker, and emits no values of its own. Effects that are not Analytics are filtered out before
 * any lookup. Each remaining effect is paired with the first state taken from the state flow, the
 * current delivery type from the addresses service and the cached cart's user id. Every tracker
 * call then receives these shared fields.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class SbpCheckoutAnalyticsMiddleware(
    private val cartCache: CartCache,
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Any> {

    /**
     * flatMapLatest cancels the block for an earlier effect if a newer one arrives while that
     * block is still suspended in states.first(), so the earlier event is not reported.
     */
    override fun invoke(actions: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<Any> =
        actions.filterIsInstance<CheckoutEffect.Analytics>().flatMapLatest { action ->
            val state = states.first()
            val deliveryType = addressesService.currentDeliveryType().name
            // With no cached cart, null.toString() yields the text "null", so the tracker still
            // receives a non-null user id.
            val userId = cartCache.getCart()?.userId.toString()
            // A missing cart id becomes an empty product group.
            val productGroup = state.cartId.orEmpty()
            val step = state.currentStep

            when (action) {
                // hasSbp is true as soon as any listed payment type has an SBP payment system id,
                // and it is false for an empty list.
                CheckoutEffect.Analytics.BadgeSbpCheckoutPressed ->
                    cartAnalytics.badgeSbpCheckoutPressed(
                        step = step.toCheckoutStepSource(),
                        hasSbp = state.paymentState.paymentTypes.any { it.paymentSystemId.isSbp() },
                        deliveryType = deliveryType,
                        userId = userId,
                        productGroup = productGroup
                    )

                // Both info events use one tracker method and differ only in the type text, and
                // neither of them sends the checkout step.
                CheckoutEffect.Analytics.InfoSbpCheckoutShown ->
                    cartAnalytics.infoSbpCheckoutShown(
                        type = "badge_sbp",
                        deliveryType = deliveryType,
                        userId = userId,
                        productGroup = productGroup
                    )

                CheckoutEffect.Analytics.InfoSbpBannerCheckoutShown ->
                    cartAnalytics.infoSbpCheckoutShown(
                        type = "banner",
                        deliveryType = deliveryType,
                        userId = userId,
                        productGroup = productGroup
                    )

                CheckoutEffect.Analytics.SbpBannerShown ->
                    cartAnalytics.bannerSbpCheckoutShown(
                        step = step.toCheckoutStepSource(),
                        deliveryType = deliveryType,
                        userId = userId,
                        productGroup = productGroup
                    )

                CheckoutEffect.Analytics.SbpBannerPressed ->
                    cartAnalytics.bannerSbpCheckoutPressed(
                        step = step.toCheckoutStepSource(),
                        deliveryType = deliveryType,
                        userId = userId,
                        productGroup = productGroup
                    )

                CheckoutEffect.Analytics.SbpBannerClosed ->
                    cartAnalytics.bannerSbpCheckoutClosed(
                        step = step.toCheckoutStepSource(),
                        deliveryType = deliveryType,
                        userId = userId,
                        productGroup = productGroup
                    )

                else -> Unit
            }
            // Analytics only: nothing is emitted downstream
            emptyFlow<Nothing>()
        }
}
