/*
 * Handles HideOnboarding effects by calling the onboarding repository's showOnboarding and then
 * turning the tab bar fade off. Effects of other types are dropped, and the returned flow emits no
 * effects of its own.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.cart.ShareCartOnboardingRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class OnboardingShareCartMiddleware(
    private val shareCartOnboardingRepository: ShareCartOnboardingRepository,
    private val fadeManagementRepository: TabBarFadeManagementRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        currentStateFlow: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return effects
            .filterIsInstance<CartFinishEffect.ShareCart.HideOnboarding>()
            .transformLatest {
                emitAll(
                    flow {
                        // setFade(false) runs only after this call returns, within the same block.
                        shareCartOnboardingRepository.showOnboarding()
                        fadeManagementRepository.setFade(false)
                    }
                )
            }
    }
}
