/*
 * Turns edit-order onboarding effects into step changes in the onboarding repository and sends
 * analytics for some of them. Actions are filtered down to EditOrderOnBoardingEffect. For each
 * one, the cart is read from the first available state, analytics are built from the cached cart,
 * that cart and the current delivery type, and then the matching step is sent. Completing or
 * skipping also marks onboarding as shown and hides it, and nothing is emitted back downstream.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStep
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

@FlowPreview
class OnBoardingStepMiddleware(
    private val onBoardingRepository: OnBoardingStepEditingOrderRepository,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<Any> {

    /**
     * Receives the action and state streams and returns a stream of new actions; this middleware
     * works only through side effects.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<CartFinishState>): Flow<Any> {
        // transformLatest cancels handling of the previous effect when a new one arrives, so an
        // effect still suspended on states.first() or in a repository call is dropped partway
        // through.
        return actions
            .filterIsInstance<CartFinishEffect.EditOrderOnBoardingEffect>()
            .transformLatest { action ->
                val cart = states.first().cartState.cart
                // The cart comes from states.first(), which suspends until a state exists. If the
                // cart or the cached cart is null, the safe-call chain gives null and toString()
                // turns it into the text "null" in the analytics arguments.
                when (action) {
                    CartFinishEffect.EditOrderOnBoardingEffect.ShowFirstStep -> {
                        onBoardingRepository.sendStep(OnBoardingStep.FIRST)
                    }
                    // The analytics event is sent before the step change, so it records the step
                    // as shown before the repository receives it.
                    CartFinishEffect.EditOrderOnBoardingEffect.ShowSecondStep -> {
                        cartAnalytics.onBoardingEditingOrderStep2Shown(
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.toString(),
                            cart?.pavOrderId.toString(),
                            addressesService.currentDeliveryType().name,
                            addressesService.currentDeliveryType().name,
                        )
                        onBoardingRepository.sendStep(OnBoardingStep.SECOND)
                    }
                    CartFinishEffect.EditOrderOnBoardingEffect.ShowThirdStep -> {
                        cartAnalytics.onBoardingEditingOrderStep3Shown(
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.toString(),
                            cart?.pavOrderId.toString(),
                            addressesService.currentDeliveryType().name,
                            addressesService.currentDeliveryType().name,
                        )
                        onBoardingRepository.sendStep(OnBoardingStep.THIRD)
                    }
                    // Back effects only move the step and record no analytics.
                    CartFinishEffect.EditOrderOnBoardingEffect.BackFirstStep -> {
                        onBoardingRepository.sendStep(OnBoardingStep.FIRST)
                    }
                    CartFinishEffect.EditOrderOnBoardingEffect.BackSecondStep -> {
                        onBoardingRepository.sendStep(OnBoardingStep.SECOND)
                    }
                    // CompleteFirstStep is reported as a skip press. Like Complete, it marks
                    // onboarding as shown before sending GONE.
                    CartFinishEffect.EditOrderOnBoardingEffect.CompleteFirstStep -> {
                        cartAnalytics.onBoardingEditingOrderSkipPressed(
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.toString(),
                            cart?.pavOrderId.toString(),
                            addressesService.currentDeliveryType().name,
                            addressesService.currentDeliveryType().name,
                        )
                        onBoardingRepository.onBoardingShown()
                        onBoardingRepository.sendStep(OnBoardingStep.GONE)
                    }
                    // Finishing is reported as a finish press, then follows the same
                    // shown-and-hide order as a skip.
                    CartFinishEffect.EditOrderOnBoardingEffect.Complete -> {
                        cartAnalytics.onBoardingEditingOrderFinishedPressed(
                            cartCache.getCart()?.userId.toString(),
                            cartCache.getCart()?.id.toString(),
                            cart?.pavOrderId.toString(),
                            addressesService.currentDeliveryType().name,
                            addressesService.currentDeliveryType().name,
                        )
                        onBoardingRepository.onBoardingShown()
                        onBoardingRepository.sendStep(OnBoardingStep.GONE)
                    }
                }
                // An empty flow is emitted, so no action reaches the downstream stream.
                emitAll(flowOf<CartFinishEffect>())
            }
    }
}
