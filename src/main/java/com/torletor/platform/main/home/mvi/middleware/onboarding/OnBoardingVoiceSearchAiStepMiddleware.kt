/*
 * Handles voice-search AI onboarding effects: a close effect records through the repository that
 * this onboarding was shown, then emits a hide effect, while show and hide emit nothing.
 */
package com.torletor.platform.main.home.mvi.middleware.onboarding

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect.VoiceSearchAi
import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class OnBoardingVoiceSearchAiStepMiddleware(
    private val homeOnboardingRepository: HomeOnboardingRepository,
) : (Flow<OnBoardingEffect>, Flow<*>) -> Flow<OnBoardingEffect> {

    override fun invoke(
        effects: Flow<OnBoardingEffect>,
        wishes: Flow<*>,
    ): Flow<OnBoardingEffect> = effects.filterIsInstance<OnBoardingEffect.VoiceSearchAi>().flatMapLatest {
        flow {
            when (it) {
                VoiceSearchAi.Show -> {
                    // пока заглушка
                }

                VoiceSearchAi.Hide -> Unit

                VoiceSearchAi.Close -> {
                    // The flag is stored first, so hide is emitted only once it is saved.
                    homeOnboardingRepository.setShownOnBoardingVoiceSearchAi()
                    emit(VoiceSearchAi.Hide)
                }
            }
        }
    }
}
