/*
 * Sends checkout analytics when a bottom sheet is shown and emits no effects back into the
 * pipeline. Each BottomSheet effect takes a snapshot of the current state, picks an analytics call
 * by sheet kind, and ignores every other kind. Because of transformLatest, a newer BottomSheet
 * effect cancels an earlier one that is still waiting for state, so that earlier event is not
 * sent.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Обеспечивает отправку аналитики для экрана чекаута.
 *
 * ## Входящие эффекты
 * - CheckoutEffect.BottomSheet
 */
class CheckoutBottomSheetAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService,
    private val cachedUserRepository: CachedUserRepository,
) : Middleware {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<CheckoutEffect> {
        return effects
            .filterIsInstance<CheckoutEffect.BottomSheet>()
            .transformLatest {
                // first() reads one state snapshot per effect, giving the cart id and promo data
                // at that moment.
                val state = states.first()

                val cartId = state.cartId

                when (it) {
                    CheckoutEffect.BottomSheet.ShowNoProduct -> {
                        // When cartId is null, no replacement-methods event is sent.
                        cartId?.let(cartAnalytics::viewReplacementMethods)
                    }

                    CheckoutEffect.BottomSheet.ShowAboutPromoConditions -> {
                        // The source is fixed to CHECKOUT, and the promo status comes from the
                        // same state snapshot.
                        cartAnalytics.infoAboutPromocodePressed(
                            source = CartAnalyticsSource.CHECKOUT,
                            promocodeNotApplicable = state.promo.promoStatusResult,
                        )
                    }

                    else -> {}
                }

                // эффектов не испускаем
                emitAll(emptyFlow<CheckoutEffect>())
            }
    }
}
