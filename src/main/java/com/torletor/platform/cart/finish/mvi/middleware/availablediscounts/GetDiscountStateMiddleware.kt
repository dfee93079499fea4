/*
 * Turns changes in discount data and a few promo and order-statistics effects into a
 * NewOfferDiscount effect that tells the cart finish screen which offer button state to show. The
 * invoke function pairs each non-null DiscountsInfo from the repository with the latest matching
 * effect, reads the current CartFinishState once per pair and picks a NewOfferDiscountsState. When
 * a newbie-offer trigger is pending and the coupon's conditions are met, it also emits effects
 * that set and apply the coupon code, then clears the trigger so this happens once.
 */
package com.torletor.platform.cart.finish.mvi.middleware.availablediscounts

import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.NewOfferDiscountsState
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import java.math.BigDecimal

class GetDiscountStateMiddleware(
    private val availableDiscountsRepository: AvailableDiscountsRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    @Suppress("KotlinConstantConditions")
    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // combine emits nothing until the repository has a non-null value and at least one
        // matching effect has arrived, then emits again whenever either side changes.
        return availableDiscountsRepository
            .discountsInfo
            .filterNotNull()
            .combine(
                effects.filter {
                    // Only a ClearPromocode call, an orders-statistic fetch or a promo fetch
                    // re-triggers the calculation, and equality is used only for the
                    // ClearPromocode case.
                    it ==
                        CartFinishEffect.Promo.CallPromoEffect(
                            PromoEffect.ClearPromocode
                        ) ||
                        it is CartFinishEffect.OrdersStatistic.Fetched ||
                        it is CartFinishEffect.Promo.Fetched
                }
            ) { prev, curr ->
                prev to curr
            }
            .distinctUntilChanged()
            .transformLatest { (discountsInfo, promoEffects) ->
                states.first().let { state ->
                    var buttonState = NewOfferDiscountsState.NONE
                    // Without coupon data the button depends only on the newbie-offer trigger.
                    val couponDiscountInfo = state.availableDiscountsState.couponDiscountInfo
                    if (couponDiscountInfo == null) {
                        val newbieOfferTrigger = availableDiscountsRepository
                            .changeNewbieOfferState
                            .value
                        buttonState =
                            when {
                                // OPEN_START_PAGE_OR_MAIN is tested first, so it gives HIDE even
                                // if that value would also count as showed.
                                newbieOfferTrigger ==
                                    AvailableDiscountsNewbieOfferTrigger
                                        .OPEN_START_PAGE_OR_MAIN -> {
                                    NewOfferDiscountsState.HIDE
                                }

                                newbieOfferTrigger
                                    ?.isShowed() == true -> {
                                    NewOfferDiscountsState.PROMO_CODE_APPLY_ONLY_FIRST_TIME
                                }

                                else -> NewOfferDiscountsState.NONE
                            }
                        emit(CartFinishEffect.NewOfferDiscount(buttonState, initCountDownSeconds = 60))
                    } else {
                        // Only digits are kept, so "1 500" becomes 1500. A null minbasket or one
                        // with no digits gives ZERO, which the cart cost always meets unless it is
                        // negative.
                        val amount = couponDiscountInfo.minbasket
                            ?.filter { it.isDigit() }
                            ?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO

                        val cartPromocodeList = discountsInfo.cartPromocodeList
                        val cartCost = discountsInfo.cartCost

                        // A null promocode list counts the same as an empty one, so both flags
                        // below are false.
                        val availableApplyAnotherPromo =
                            cartPromocodeList?.isNotEmpty() == true

                        val availableApplyThisPromo = cartPromocodeList?.any {
                            it.code == couponDiscountInfo.promoCode
                        } == true

                        // Bonuses are only considered allowed when the value equals 2.
                        val allowBonuses =
                            discountsInfo.allowPointsAndPromo == BigDecimal(2)

                        // The first true branch wins. For example, with cost 2000, amount 1500, no
                        // bonuses and an empty list, the result is PROMO_CODE_READY_TO_APPLY. With
                        // a non-empty list that contains the coupon code, it is PROMO_CODE_APPLY.
                        // If no branch matches, the state stays NONE.
                        when {
                            cartCost >= amount &&
                                !allowBonuses &&
                                !availableApplyAnotherPromo
                            -> {
                                buttonState = NewOfferDiscountsState.PROMO_CODE_READY_TO_APPLY
                            }

                            availableApplyAnotherPromo && availableApplyThisPromo -> {
                                buttonState = NewOfferDiscountsState.PROMO_CODE_APPLY
                            }

                            availableApplyAnotherPromo && !availableApplyThisPromo -> {
                                buttonState = NewOfferDiscountsState.ANOTHER_PROMO_CODE_APPLY
                            }

                            cartCost < amount -> {
                                buttonState = NewOfferDiscountsState.CONDITION_NOT_MADE
                            }

                            // Reached only if cost meets the amount, the list is empty and bonuses
                            // are allowed. A null isAuthorized counts as not authorised.
                            state.authState.isAuthorized == true && allowBonuses -> {
                                buttonState = NewOfferDiscountsState.POINTS_APPLY
                            }
                        }

                        // The trigger is read again here and reset below, so the automatic apply
                        // runs at most once per trigger.
                        if (availableDiscountsRepository
                            .changeNewbieOfferState
                            .value?.isShowed() == true
                        ) {
                            setPromoAfterAuthorised(
                                this,
                                couponDiscountInfo,
                                discountsInfo,
                                amount,
                                allowBonuses,
                                availableApplyAnotherPromo
                            )
                            availableDiscountsRepository.setStateNewbieOffer(
                                AvailableDiscountsNewbieOfferTrigger.NONE
                            )
                        }

                        // Any apply effects from setPromoAfterAuthorised are emitted before this
                        // button state.
                        emit(CartFinishEffect.NewOfferDiscount(buttonState, initCountDownSeconds = 60))
                    }
                }
            }
    }

    /**
     * Emits through the caller's collector, so its effects appear in the same output flow, ahead
     * of the button state. The guard is the negation of the PROMO_CODE_READY_TO_APPLY condition,
     * so effects are sent only in that case.
     */
    private suspend fun setPromoAfterAuthorised(
        collector: FlowCollector<CartFinishEffect>,
        couponDiscountInfo: NewPromoOverrideData,
        discountsInfo: DiscountsInfo,
        amount: BigDecimal,
        allowBonuses: Boolean,
        availableApplyAnotherPromocode: Boolean
    ) {
        if (discountsInfo.cartCost < amount ||
            allowBonuses ||
            availableApplyAnotherPromocode
        ) {
            return
        }
        collector.emit(
            CartFinishEffect.Promo.CallPromoEffect(
                PromoEffect.ChangeCode(
                    couponDiscountInfo.promoCode,
                    ApplyType.SELF
                )
            )
        )
        // Sent after ChangeCode so the coupon's code is set before applying starts.
        collector.emit(
            CartFinishEffect.Promo.CallPromoEffect(
                PromoEffect.Apply.Start
            )
        )
    }
}
