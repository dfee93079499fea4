/*
 * Turns checkout analytics effects into CartAnalytics events and emits nothing back into the
 * checkout flow. For each CheckoutEffect.Analytics it reads the current CheckoutState once, along
 * with the delivery type and the cached cart's user id. It then picks the event from the effect
 * subtype. Coupon-apply figures come from the summary state, and a failure while building them is
 * sent to LentaLogger instead of being thrown. The "show" view event is limited through a flag in
 * CouponAnalyticsSession.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.BottomTypeSource
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.analytics.CouponAnalyticsSession
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class CouponAnalyticsMiddleware(
    private val promocodeStateToViewStateMapper: PromocodeStateToViewStateMapper,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
) : CheckoutMiddleware {

    /**
     * flatMapLatest cancels the block for an earlier effect if it is still suspended in
     * stateFlow.first() when a newer analytics effect arrives, so only the latest one is reported.
     */
    override fun invoke(
        effectFlow: Flow<CheckoutEffect>,
        stateFlow: Flow<CheckoutState>,
    ): Flow<Any> = effectFlow
        .filterIsInstance<CheckoutEffect.Analytics>()
        .flatMapLatest { effect ->
            val state = stateFlow.first()
            // These values are read once per effect, before the branch is chosen, so every branch
            // in the when sees the same snapshot.
            val type = addressesService.currentDeliveryType().name
            val cartId = state.cartId
            val promo = state.promo
            // userId stays null when the cache holds no cart; it is passed through as null rather
            // than replaced with a default.
            val userId = cartCache.getCart()?.userId?.toString()
            val source = CartAnalyticsSource.CHECKOUT
            when (effect) {
                is CheckoutEffect.Analytics.ApplyCoupon -> {
                    // A missing summaryState makes requireNotNull throw; runCatching turns that
                    // into a logged SNACK_BAR_ERROR, and applyCoupon is not called.
                    runCatching {
                        val summaryState = requireNotNull(state.summaryState) { "Empty SummaryState" }
                        val baseTotalCost = summaryState.baseTotalCost ?: BigDecimal.ZERO
                        val saving = summaryState.saving ?: BigDecimal.ZERO
                        val discountValue = summaryState.discountValue ?: BigDecimal.ZERO
                        // The reported coupon discount is the promo discount plus the ordinary
                        // saving: discountValue 100 and saving 150 give couponDiscountPrice 250.
                        val sum = discountValue.plus(saving)
                        val deliveryCost = summaryState.deliveryPrice ?: BigDecimal.ZERO
                        // With baseTotalCost 1000, saving 150 and discountValue 100, the final
                        // price is 1000 − 150 − 100 = 750; deliveryPrice is reported separately
                        // and is not added to it.
                        val totalAfterSaving = baseTotalCost.minus(saving)
                        val totalAfterDiscount = totalAfterSaving.minus(discountValue)
                        cartAnalytics.applyCoupon(
                            priceWithoutDiscount = baseTotalCost,
                            couponDiscountPrice = sum,
                            cartFinalPrice = totalAfterDiscount,
                            deliveryPrice = deliveryCost,
                            couponCode = promo.activePromocode,
                            cartId = cartId,
                            type = source,
                        )
                    }.onFailure { error ->
                        logger.logError(
                            throwable = error,
                            screen = Screens.CheckoutScreen(
                                receivingMethod = type,
                                cartId = cartId,
                                buyerId = userId,
                                source = toAnalyticsNaming(source),
                            ),
                            type = ErrorType.SNACK_BAR_ERROR,
                        )
                    }
                }
                // This event carries only the fixed CHECKOUT source, so no state fields are
                // needed.
                CheckoutEffect.Analytics.CouponPressed -> {
                    cartAnalytics.couponPressed(
                        source = source
                    )
                }
                is CheckoutEffect.Analytics.ViewCouponPressed -> {
                    // Only the Show trigger is limited. compareAndSet flips the shared
                    // checkoutViewSent flag from false to true once, and later Show effects return
                    // early with no event while the flag stays true. Other triggers are always
                    // reported.
                    if (effect.trigger == CouponViewTrigger.Show) {
                        // Отправляем только 1 раз, поэтому дальше выходим
                        if (!CouponAnalyticsSession.checkoutViewSent.compareAndSet(false, true)) return@flatMapLatest emptyFlow()
                    }
                    // sentEnabled is the inverse of isLocked. When the effect gives no applyFlag,
                    // apply falls back to whether a promocode is currently active.
                    cartAnalytics.viewCouponPressed(
                        source = source,
                        sentEnabled = !effect.isLocked,
                        apply = effect.applyFlag ?: (promo.activePromocode != null),
                    )
                }
                // The three bottom-sheet actions differ only in buttonName; a null cartId is sent
                // as an empty string.
                CheckoutEffect.Analytics.PromoConditionsBottomSheetAgree ->
                    cartAnalytics.agreeAboutPromocodePressed(
                        source = source,
                        buttonName = BottomTypeSource.AGREE,
                        deliveryMethod = type,
                        cartId = cartId.orEmpty(),
                    )
                CheckoutEffect.Analytics.PromoConditionsBottomSheetClose ->
                    cartAnalytics.agreeAboutPromocodePressed(
                        source = source,
                        buttonName = BottomTypeSource.CLOSE,
                        deliveryMethod = type,
                        cartId = cartId.orEmpty(),
                    )
                CheckoutEffect.Analytics.PromoConditionsBottomSheetSwipe ->
                    cartAnalytics.agreeAboutPromocodePressed(
                        source = source,
                        buttonName = BottomTypeSource.SWIPE,
                        deliveryMethod = type,
                        cartId = cartId.orEmpty(),
                    )
                // Here the delivery type is passed as couponType, and the user id may be null.
                CheckoutEffect.Analytics.PromoConditionsBottomSheetShown ->
                    cartAnalytics.infoAboutPromocodeShown(
                        source = source,
                        cartId = cartId.orEmpty(),
                        couponType = type,
                        userId = userId,
                    )
                else -> {
                    // Do nothing
                }
            }
            // Every path ends with an empty flow, so this middleware only causes side effects and
            // never feeds new items into the returned Flow.
            emptyFlow()
        }
}
