package com.torletor.platform.available.discounts.promocode.mvi

import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect.ActivatePromocode
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect.DeactivatePromocode

class AvailableDiscountsReducer :
    Function2<AvailableDiscountsEffect, AvailableDiscountsState, AvailableDiscountsState> {
    override fun invoke(
        effect: AvailableDiscountsEffect,
        state: AvailableDiscountsState
    ): AvailableDiscountsState = when (effect) {
        AvailableDiscountsEffect.CheckPromocodeStatus ->
            state.copy(isLoading = true, isError = false)
        ActivatePromocode.Start -> state.copy(isLoading = true, isError = false)
        is ActivatePromocode.Success ->
            state.copy(
                isLoading = false,
                isPromocodeApplied = effect.isPromocodeApplied,
                isError = false
            )
        is ActivatePromocode.Error ->
            state.copy(isLoading = false, isError = true)
        is AvailableDiscountsEffect.PromocodeStatusFetched ->
            state.copy(
                isLoading = false,
                isError = true,
                isPromocodeApplied = effect.isPromocodeApplied
            )
        DeactivatePromocode.Start -> state.copy(isLoading = true, isError = false)
        // A successful deactivation always clears the applied flag.
        DeactivatePromocode.Success ->
            state.copy(isLoading = false, isPromocodeApplied = false, isError = true)
        is DeactivatePromocode.Error ->
            state.copy(isLoading = false, isError = true)
        is AvailableDiscountsEffect.AuthStatusChanged ->
            state.copy(isAuthorized = effect.isAuthorized)

        else -> state
    }
}
