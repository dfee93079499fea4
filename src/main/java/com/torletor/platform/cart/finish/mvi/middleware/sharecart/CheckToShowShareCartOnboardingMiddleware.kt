/*
 * Turns each CheckToShowOnboarding effect into at most one ShowOnboarding effect, using a single
 * snapshot of the cart state. The effect is emitted only when the onboarding repository reports it
 * should be shown, the toggle is on and the cart has goods; the tab bar fade is switched on
 * afterwards. Because of transformLatest, a newer request cancels a check that is still running.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.cart.ShareCartOnboardingRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class CheckToShowShareCartOnboardingMiddleware(
    private val togglesRepository: TogglesRepository,
    private val fadeManagementRepository: TabBarFadeManagementRepository,
    private val shareCartOnboardingRepository: ShareCartOnboardingRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Any> {
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<Any> = actions.filterIsInstance<CartFinishEffect.ShareCart.CheckToShowOnboarding>().transformLatest {
        emitAll(
            flow {
                // Only the first state is read, so later state changes do not affect this check.
                val currentState = states.first()
                // Если онбординг не нужно показывать - выходим
                if (!shareCartOnboardingRepository.isShowOnboard()) {
                    return@flow
                }
                // The toggle is checked only after the onboarding flag, so the flag alone never
                // shows onboarding.
                if (!togglesRepository.expB2cOnboardingSendCart()) {
                    return@flow
                }
                // Если корзина пустая - выходим
                if (currentState.cartState.goodsWithAnimation.isEmpty()) {
                    return@flow
                }
                emit(CartFinishEffect.ShareCart.ShowOnboarding)
                // Runs after emit returns, so the fade is not set when the effect is never
                // emitted.
                fadeManagementRepository.setFade(true)
            }
        )
    }
}
