/*
 * Computes the next screen state from each effect, mainly by toggling isActivatePromocodeLoading
 * and isActivatePromoButton as a pair.
 */
package com.torletor.platform.available.discounts.promocode.mvi

import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect.ActivatePromocode
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect.DeactivatePromocode

class AvailableDiscountsReducer :
    Function2<AvailableDiscountsEffect, AvailableDiscountsState, AvailableDiscountsState> {
    override fun invoke(
        effect: AvailableDiscountsEffect,
        state: AvailableDiscountsState
    ): AvailableDiscountsState = when (effect) {
        // Every request effect (status check, activate Start or deactivate Start) shows loading
        // and disables the button; errors and a fetched status re-enable it.
        AvailableDiscountsEffect.CheckPromocodeStatus ->
            state.copy(isActivatePromocodeLoading = true, isActivatePromoButton = false)
        // After a successful activation the button stays disabled. Start gives loading=true,
        // button=false, then Success(isPromocodeApplied = true) gives loading=false, applied=true,
        // button=false.
        ActivatePromocode.Start -> state.copy(isActivatePromocodeLoading = true, isActivatePromoButton = false)
        is ActivatePromocode.Success ->
            state.copy(
                isActivatePromocodeLoading = false,
                isDiscountPromocodeApplied = effect.isPromocodeApplied,
                isActivatePromoButton = false
            )
        is ActivatePromocode.Error ->
            state.copy(isActivatePromocodeLoading = false, isActivatePromoButton = true)
        is AvailableDiscountsEffect.PromocodeStatusFetched ->
            state.copy(
                isActivatePromocodeLoading = false,
                isActivatePromoButton = true,
                isDiscountPromocodeApplied = effect.isPromocodeApplied
            )
        DeactivatePromocode.Start -> state.copy(isActivatePromocodeLoading = true, isActivatePromoButton = false)
        // Deactivation clears the applied flag and re-enables the button whatever activation
        // stored, so Start followed by Success ends with applied=false, button=true.
        DeactivatePromocode.Success ->
            state.copy(isActivatePromocodeLoading = false, isDiscountPromocodeApplied = false, isActivatePromoButton = true)
        is DeactivatePromocode.Error ->
            state.copy(isActivatePromocodeLoading = false, isActivatePromoButton = true)
        is AvailableDiscountsEffect.AuthStatusChanged ->
            state.copy(isAuthorized = effect.isAuthorized)

        else -> state
    }
}
