/*
 * Turns each onboarding check action into Idle if the onboarding was already seen, or into Show
 * otherwise, recording it as seen first.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware.onboarding

import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.onboarding.AchievementsOnboardRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class OnBoardShowMiddleware(
    private val achievementsOnboardRepository: AchievementsOnboardRepository
) : (Flow<AchievementsEffect>, Flow<*>) -> Flow<AchievementsEffect> {

    override fun invoke(
        actions: Flow<AchievementsEffect>,
        effects: Flow<*>
    ): Flow<AchievementsEffect> {
        // Only CheckIsNeedShow actions are handled and the second stream is ignored; mapLatest
        // drops an unfinished check when a newer one arrives.
        return actions.filterIsInstance<AchievementsEffect.Onboard.CheckIsNeedShow>().mapLatest {
            if (achievementsOnboardRepository.isOnboardShow()) {
                AchievementsEffect.Idle
            } else {
                // Marking it shown before returning Show makes every later check emit Idle.
                achievementsOnboardRepository.updateOnboardShown()
                AchievementsEffect.Onboard.Show
            }
        }
    }
}
