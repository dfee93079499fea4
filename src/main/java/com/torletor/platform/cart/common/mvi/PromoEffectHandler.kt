/*
 * Reduces promo-code effects into a new PromoState: each call takes the current state and one
 * PromoEffect and returns a copy with only the fields that effect concerns changed. Apply and
 * Cancel each move through Start, then Success or an error, and the Start steps set isLoading that
 * a later branch clears. No field is changed in place, so the caller must keep the returned state
 * and pass it into the next call.
 */
package com.torletor.platform.cart.common.mvi

import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.state.PromoState

/**
 * Implements the function type itself, so an instance can be called as handler(effect, state) and
 * passed wherever a (PromoEffect, PromoState) -> PromoState is expected.
 */
class PromoEffectHandler : (PromoEffect, PromoState) -> PromoState {

    override fun invoke(
        effect: PromoEffect,
        state: PromoState
    ): PromoState {
        // The when is exhaustive over the sealed PromoEffect hierarchy, so a new subclass fails to
        // compile until it gets a branch here. Apply.Success leaves isLoading as it was unless
        // hideLoading is true, and its conditions field is not copied. The three apply error
        // branches always end loading, and only EmptyError builds a PromoError with null text and
        // clearErrorTextAfterDelay set to true.
        return when (effect) {
            is PromoEffect.Apply.Start -> state.copy(
                isLoading = true
            )

            is PromoEffect.Cancel.Start -> state.copy(
                isLoading = true,
                promocode = null
            )

            is PromoEffect.Apply.Success -> state.copy(
                isLoading = if (effect.hideLoading) false else state.isLoading,
                isActivated = true
            )

            is PromoEffect.ClipboardPromocodeLoaded -> state.copy(
                clipboardCachePromocode = effect.code
            )

            is PromoEffect.Apply.Error -> state.copy(
                isLoading = false,
                promoError = CheckoutState.PromoError(
                    text = effect.message,
                    clearErrorTextAfterDelay = false
                )
            )

            is PromoEffect.Apply.PermittedError -> state.copy(
                isLoading = false,
                promoError = CheckoutState.PromoError(
                    text = effect.message,
                    clearErrorTextAfterDelay = false
                ),
                descriptionApplying = effect.descriptionApplying
            )

            is PromoEffect.Apply.EmptyError -> state.copy(
                isLoading = false,
                promoError = CheckoutState.PromoError(
                    text = null,
                    clearErrorTextAfterDelay = true
                )
            )

            is PromoEffect.Cancel.Error -> state.copy(
                isLoading = false
            )

            // Cancel.Success is an object, so it is matched by equality without is; it resets
            // activation and the code fields, but keeps promoError and conditions.
            PromoEffect.Cancel.Success -> state.copy(
                isLoading = false,
                isActivated = false,
                promocode = null,
                activePromocode = null,
                descriptionApplying = null
            )

            is PromoEffect.ChangeCode -> {
                // Editing the code drops any shown error and records how the code was entered
                // through applyType.
                state.copy(
                    promocode = effect.code,
                    promoError = null,
                    applyType = effect.applyType
                )
            }

            is PromoEffect.ClearAll -> {
                // The counter goes up by one on each clear, for example from 3 to 4, so the new
                // state differs from the old one even when promocode was already null.
                state.copy(
                    isActivated = false,
                    promocode = null,
                    forcePromocodeChangeCounter = state.forcePromocodeChangeCounter + 1,
                    promoError = null,
                    activePromocode = null,
                    descriptionApplying = null,
                    conditions = null,
                    compositionExpandable = PromoState.Expandable(isExpanded = false)
                )
            }

            is PromoEffect.ClearPromocode -> {
                // Unlike ClearAll, this keeps promoError, activePromocode, descriptionApplying,
                // conditions and the composition expansion.
                state.copy(
                    isActivated = false,
                    promocode = null,
                    forcePromocodeChangeCounter = state.forcePromocodeChangeCounter + 1
                )
            }

            is PromoEffect.Focused,
            is PromoEffect.Composition.ExpandClick -> state

            is PromoEffect.PromoConditions -> {
                // A null conditions value erases any stored conditions.
                state.copy(
                    conditions = effect.conditions
                )
            }

            is PromoEffect.Cancel.ClearBufferPromoCode -> state.copy(
                promocode = null,
                clipboardCachePromocode = null
            )

            is PromoEffect.SetPreventClear -> state.copy(
                preventClear = effect.preventClear
            )

            is PromoEffect.Analytics.ApplyingPromoStatusResult -> {
                // Stores the coupon status string as it arrives, replacing any earlier result.
                state.copy(promoStatusResult = effect.couponStatus)
            }
        }
    }

}
