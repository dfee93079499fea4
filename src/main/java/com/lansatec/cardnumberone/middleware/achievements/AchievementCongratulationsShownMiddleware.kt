/*
 * Watches the store's effect stream for LevelUpShown animation effects and tells the achievements
 * repository, once per such effect, that the achievement congratulations were shown; the states
 * flow is never read.
 */
package com.lansatec.cardnumberone.middleware.achievements

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class AchievementCongratulationsShownMiddleware(
    private val achievementsRepository: AchievementsRepository
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        // The type filter drops every other effect before the repository call, so only
        // LevelUpShown effects trigger it.
        return effects
            .filterIsInstance<CardHomeStore.Effect.Animation.LevelUpShown>()
            .onEach { achievementsRepository.achievementCongratulationsShown() }
            .emptyFlatMap()
    }
}
