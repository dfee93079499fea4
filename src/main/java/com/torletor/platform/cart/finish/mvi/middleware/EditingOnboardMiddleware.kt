/*
 * Turns cart-finish editing-onboard effects into side effects on onboarding repositories and
 * analytics, and emits no effects of its own. invoke keeps only EditingOnboard effects and hands
 * each to handleOnboard. handleOnboard reads one state snapshot, reports the step to
 * CartAnalytics, and toggles the tab bar fade and the onboard-cart flag. The repositories are the
 * shared state, so the order of effects decides which flags are left set.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.OnboardEditCartRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Used as a middleware function from the effect and state streams to an effect stream.
 */
internal class EditingOnboardMiddleware(
    private val tabBarOnboardRepository: TabBarOnboardRepository,
    private val fadeManagementRepository: TabBarFadeManagementRepository,
    private val onboardEditCartRepository: OnboardEditCartRepository,
    private val onBoardingDeliveryRepository: OnBoardingStepEditingOrderRepository,
    private val cartAnalytics: CartAnalytics,
    private val addressesService: AddressesService,
    private val cartCache: CartCache

) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effect: Flow<CartFinishEffect>,
        state: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // transformLatest cancels a previous effect's handling if it is still suspended when a new
        // effect arrives, so only the newest one finishes.
        return effect
            .filterIsInstance<CartFinishEffect.EditingOnboard>()
            .transformLatest { effect: CartFinishEffect.EditingOnboard ->
                emitAll(
                    flow {
                        // The flow block never calls emit, so the returned flow is empty and the
                        // work happens only as each effect is collected.
                        handleOnboard(
                            state = state,
                            effect = effect
                        )
                    }
                )
            }
    }

    /**
     * Each branch ends with a fixed pair of flag values, so repeating an effect gives the same
     * flags.
     */
    private suspend fun handleOnboard(
        state: Flow<CartFinishState>,
        effect: CartFinishEffect.EditingOnboard
    ) {
        // Takes only the current state; later state changes during this call are not seen.
        val s = state.first()
        // Assumes the cart is in EditOrder mode; any other mode makes this cast throw a
        // ClassCastException before any branch runs.
        val cartMode = s.cartMode as CartMode.EditOrder
        when (effect) {
            CartFinishEffect.EditingOnboard.ShowOnboard -> {
                // A missing cart gives the string "null" for both ids, because toString on a null
                // receiver returns "null".
                cartAnalytics.onBoardingEditingOrderStep1Shown(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    cartMode.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name
                )
                // Step one shows the onboard cart without the fade. CompleteFirstStep flips both
                // flags, and BackToFirstStep restores this pair.
                fadeManagementRepository.setFade(false)
                tabBarOnboardRepository.setOnboardCart(true)
            }

            CartFinishEffect.EditingOnboard.CompleteFirstStep -> {
                cartAnalytics.onBoardingEditingOrderStep2Shown(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    cartMode.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name
                )
                fadeManagementRepository.setFade(true)
                tabBarOnboardRepository.setOnboardCart(false)
            }

            CartFinishEffect.EditingOnboard.BackToFirstStep -> {
                cartAnalytics.onBoardingEditingOrderStep1Shown(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    cartMode.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name
                )
                fadeManagementRepository.setFade(false)
                tabBarOnboardRepository.setOnboardCart(true)
            }

            // Going back to step two only reports analytics. The fade and onboard-cart flags stay
            // as the previous step left them.
            CartFinishEffect.EditingOnboard.BackToSecondStep -> {
                cartAnalytics.onBoardingEditingOrderStep2Shown(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    cartMode.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name
                )
            }

            // This is the only branch that also records onboarding through
            // onboardEditCartRepository and onBoardingDeliveryRepository.
            CartFinishEffect.EditingOnboard.CompleteOnboard -> {
                cartAnalytics.onBoardingEditingOrderFinishedPressed(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    cartMode.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name
                )
                fadeManagementRepository.setFade(false)
                tabBarOnboardRepository.setOnboardCart(false)
                onboardEditCartRepository.showOnboarding()
                onBoardingDeliveryRepository.onBoardingShown()
            }

            // Like BackToSecondStep, reaching step three changes no flags.
            CartFinishEffect.EditingOnboard.CompleteSecondStep -> {
                cartAnalytics.onBoardingEditingOrderStep3Shown(
                    cartCache.getCart()?.userId.toString(),
                    cartCache.getCart()?.id.toString(),
                    cartMode.orderId,
                    addressesService.currentDeliveryType().name,
                    addressesService.currentDeliveryType().name
                )
            }

            CartFinishEffect.EditingOnboard.SkipOnboard -> {
                // The skip event is reported only when the state still asks for onboarding, so a
                // skip after onboarding is no longer needed sends no analytics.
                if (s.editingOnboardCartFinishState.isNeedToShowOnBoarding) {
                    cartAnalytics.onBoardingEditingOrderSkipPressed(
                        cartCache.getCart()?.userId.toString(),
                        cartCache.getCart()?.id.toString(),
                        cartMode.orderId,
                        addressesService.currentDeliveryType().name,
                        addressesService.currentDeliveryType().name
                    )
                }
                // Clears both flags even when no analytics were sent. Unlike CompleteOnboard, it
                // does not record onboarding as shown.
                fadeManagementRepository.setFade(false)
                tabBarOnboardRepository.setOnboardCart(false)
            }
        }
    }
}
