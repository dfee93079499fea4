/*
 * Turns bottom-sheet effects of the cart finish screen into analytics calls and emits nothing
 * back. For each such effect, it takes the first value of the state flow, the current delivery
 * type and the cached user's card number. It then reports either a price-info tap or a
 * promo-conditions tap, depending on the effect. Through flatMapLatest, a new effect cancels any
 * work still pending for the previous one.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class SummaryPriceAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService,
    private val cachedUserRepository: CachedUserRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Nothing> {
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<Nothing> = actions.filterIsInstance<CartFinishEffect.BottomSheet>()
        .flatMapLatest { effect ->
            val currentState = states.first()
            // Both values are fetched for every bottom-sheet effect, although only the promo
            // branch uses them.
            val deliveryType = addressesService.currentDeliveryType().name
            // Becomes an empty string when there is no cached user or the user has no card number.
            val cardNumber = cachedUserRepository.user()?.cardNumber.orEmpty()
            if (effect == CartFinishEffect.BottomSheet.ShowSummaryPrice) {
                val cartId = currentState.cartState.cart?.id
                // Without a cart id the price tap is not reported, unlike the promo tap below,
                // which passes a null id on.
                if (cartId != null) {
                    cartAnalytics.infoAboutPricePressed(cartId)
                }
            } else if (effect is CartFinishEffect.BottomSheet.ShowAboutPromoConditions) {
                val promeStatus = currentState.promoState.promoStatusResult
                val cartId = currentState.cartState.cart?.id
                cartAnalytics.infoAboutPromocodePressed(
                    CartAnalyticsSource.CART,
                    promeStatus,
                    cartId,
                    deliveryType,
                    cardNumber
                )
            }
            // The middleware never feeds actions back.
            emptyFlow<Nothing>()
        }
}
