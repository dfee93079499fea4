/*
 * Watches the repository's discount info and asks for the applied promo code to be cancelled when
 * the cart cost falls below the coupon's minimum basket. Each new info value re-reads the current
 * cart state to check that the coupon matches an applied code and that the cart is not being
 * cleared.
 */
package com.torletor.platform.cart.finish.mvi.middleware.availablediscounts

import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CheckDiscountInfoMiddleware(
    private val availableDiscountsRepository: AvailableDiscountsRepository
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<Any> {

    /**
     * Output comes only from the repository stream, and each check takes the first value of the
     * state flow.
     */
    override fun invoke(action: Flow<Any>, state: Flow<CartFinishState>): Flow<Any> {
        return availableDiscountsRepository
            .discountsInfo
            .filterNotNull()
            .filter { availableDiscounts ->
                val cartState = state.firstOrNull() ?: return@filter false
                // The match uses equals, so a null coupon promo code never matches a non-null
                // code.
                !cartState.promoState.cartPromocodeList.isNullOrEmpty()
                        && !cartState.cartState.clearCartState.isLoading
                        && cartState.promoState.cartPromocodeList?.any { promoCode ->
                    promoCode.code == cartState.availableDiscountsState.couponDiscountInfo?.promoCode
                } == true
            }.transformLatest<DiscountsInfo, CartFinishEffect> { info ->
                emitAll(
                    flow {
                        val minbasket = state.firstOrNull()?.availableDiscountsState?.couponDiscountInfo?.minbasket
                        // Only the digits of the minimum basket text are parsed; no digits means no minimum
                        val minBasketDecimal = if (minbasket != null) {
                            // For example, "500 ₽" becomes 500.
                            minbasket.filter { it.isDigit() }.takeIf { it.isNotEmpty() }?.let { BigDecimal(it) }
                                ?: BigDecimal.ZERO
                        } else BigDecimal.ZERO

                        // A cost equal to the minimum keeps the code, so a missing minimum of zero
                        // never cancels.
                        if (info.cartCost < minBasketDecimal) {
                            emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Cancel.Start))
                        }
                    }
                )
            }
    }
}
