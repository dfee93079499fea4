/*
 * Lists every event the available-discounts screen model passes through its store, both requests
 * such as Start or CheckPromocodeStatus and their outcomes such as Success, Error or
 * PromocodeStatusFetched. AvailableDiscountsReducer turns the status, activation, deactivation and
 * auth effects into state changes. Navigation, copy, analytics and ObserveAuthStatus fall to its
 * else branch and leave state unchanged.
 */
package com.torletor.platform.available.discounts.promocode.mvi

import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource

sealed interface AvailableDiscountsEffect {
    object CheckPromocodeStatus : AvailableDiscountsEffect
    data object ObserveAuthStatus : AvailableDiscountsEffect
    data class AuthStatusChanged(val isAuthorized: Boolean) : AvailableDiscountsEffect
    data class PromocodeStatusFetched(val isPromocodeApplied: Boolean) : AvailableDiscountsEffect

    sealed interface NavigationEffect : AvailableDiscountsEffect {
        data object ToCatalog : NavigationEffect
        data class ToCheckout(val promoCodeName: String) : NavigationEffect
    }

    data class CopyPromocode(val promoCode: String) : AvailableDiscountsEffect

    /**
     * Start comes first, then either Success or Error; Success carries the applied flag that the
     * reducer stores.
     */
    sealed interface ActivatePromocode : AvailableDiscountsEffect {
        data object Start : ActivatePromocode
        data class Success(
            val isPromocodeApplied: Boolean,
            val message: String?
        ) : ActivatePromocode

        data class Error(val error: Throwable) : ActivatePromocode
    }

    sealed interface DeactivatePromocode : AvailableDiscountsEffect {
        object Start : DeactivatePromocode
        object Success : DeactivatePromocode
        data class Error(val error: Throwable) : DeactivatePromocode
    }

    sealed interface AnalyticsEffect : AvailableDiscountsEffect {
        data class ButtonCrossingPressed(
            val source: ShowAvailableDiscountsSource
        ) : AnalyticsEffect
    }
}
