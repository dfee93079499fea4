/*
 * Turns in-shop onboarding effects from the effect stream into tab bar fade and cart onboarding
 * flag changes, plus analytics effects for the shown steps. The class is the middleware function
 * itself: it takes the effect and state flows and returns a flow of new effects. It never reads
 * the state flow.
 */
package com.torletor.platform.main.home.mvi.middleware.onboarding

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.main.android.OnBoardingInShopRepository
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class OnBoardingInShopStepMiddleware(
    private val tabBarOnboardRepository: TabBarOnboardRepository,
    private val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    private val onBoardingInShopRepository: OnBoardingInShopRepository,
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(
        mainEffectFlow: Flow<Any>,
        mainStateFlow: Flow<Any>
    ): Flow<Any> {
        return mainEffectFlow
            .filterIsInstance<OnBoardingEffect.InShop>()
            .flatMapLatest { effect ->
                flow {
                    // Prepare yields an empty flow: no repository change and no effect.
                    when (effect) {
                        is OnBoardingEffect.InShop.Prepare -> Unit
                        is OnBoardingEffect.InShop.Show -> {
                            with(tabBarFadeManagementRepository) {
                                setFade(true)
                            }
                            // Step 1 analytics is emitted only after the fade has been requested.
                            emit(AnalyticsEffect.OnboardingShopMode.Step1Shown)
                        }
                        is OnBoardingEffect.InShop.Next -> {
                            with(tabBarFadeManagementRepository) {
                                setFade(false)
                            }
                            // Next clears the fade that Show set and turns the cart onboarding
                            // flag on before reporting step 2.
                            with(tabBarOnboardRepository) {
                                setOnboardCart(true)
                            }
                            emit(AnalyticsEffect.OnboardingShopMode.Step2Shown)
                        }
                        is OnBoardingEffect.InShop.Complete,
                        is OnBoardingEffect.InShop.Hide -> {
                            // Complete and Hide share one teardown. Both flags are cleared and
                            // onboarding is marked as shown, with no analytics emitted, so hiding
                            // early also counts as shown.
                            with(tabBarFadeManagementRepository) {
                                setFade(false)
                            }
                            with(tabBarOnboardRepository) {
                                setOnboardCart(false)
                            }
                            with(onBoardingInShopRepository) {
                                setShownOnBoardingInShop()
                            }
                        }
                    }
                }
            }
    }
}
