/*
 * Forwards every UI effect to the CardHomeModel interactor and reports subscription-list
 * navigation to analytics first. It also exposes the interactor's state flow and the state mapper
 * for the Compose content. The ViewModel owns the interactor's lifetime: clearing the ViewModel
 * cancels it.
 */
package com.lansatec.cardnumberone.card

import androidx.lifecycle.ViewModel
import com.lansatec.cardnumberone.CardHomeModel
import com.lansatec.cardnumberone.CardHomeStore
import com.torletor.uikit.scroll.ScrollState
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.cardnumberone.card.viewstate.mapper.CardHomeStateMapper
import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CardHomeViewModel(
    val dependencies: Dependencies
) : ViewModel() {

    /**
     * This is the interactor's own flow, not a copy, so state changes made in the interactor reach
     * collectors directly.
     */
    val stateFlow: StateFlow<CardHomeStore.State> = dependencies.interactor.stateFlow
    val stateToViewStateMapper: CardHomeStateMapper = dependencies.stateToViewStateMapper
    /**
     * Keyed by any object, these scroll positions live as long as the ViewModel, so carousels keep
     * their offset across recomposition and configuration changes. The map is not thread-safe.
     */
    val carouselScrollStates = mutableMapOf<Any, ScrollState>()

    internal fun effect(effect: CardHomeStore.Effect) {
        when (effect) {
            is CardHomeStore.Effect.Navigation.SubscriptionCouponsList -> {
                with(dependencies.analytics) {
                    // A banner press logs only the banner event. Any other press logs
                    // subscriptionPressed with the subscription's details.
                    if (effect.isFromBanner) {
                        subscriptionsBannerPressed()
                    } else {
                        subscriptionPressed(
                            status = effect.status,
                            isAutoPayment = effect.isPayableTillEndOfPeriod,
                            onlinePurchase = effect.hasAgreementWithOperator,
                            id = effect.promoId,
                            title = effect.price
                        )
                    }
                }
            }

            else -> {}
        }

        // Every effect reaches the interactor, including effects that have just been logged.
        dependencies.interactor.effect(effect)
    }

    override fun onCleared() {
        // Cancelling the interactor stops its coroutine work. Effects sent after this point should
        // not be expected to run.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: CardHomeModel,
        val dispatchers: AppDispatchers,
        val analytics: CardNumberOneAnalytics,
        val omloyDeeplinkRepository: OmloyDeeplinkRepository,
        val stateToViewStateMapper: CardHomeStateMapper
    )
}
