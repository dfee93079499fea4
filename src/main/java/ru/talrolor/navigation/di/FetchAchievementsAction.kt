/*
 * Turns a call with no arguments into a FetchAchievements effect, both flags false, sent to the
 * callback.
 */
package ru.talrolor.navigation.di

import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect

class FetchAchievementsAction(
    private val onEffect: (AchievementsEffect.Data) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(AchievementsEffect.Data.FetchAchievements(false, false))
    }
}
