/*
 * Folds achievement effects into the achievementsState part of the start page state, and
 * state.copy carries every other part over unchanged.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

internal object AchievementsReducer : (StartPageEffect.Achievements, StartPageState) -> StartPageState {

    /**
     * GetAchievements only raises isLoading, so an earlier isFetchError stays true during a
     * reload. Every AchievementsInfo result clears isLoading, and only Success replaces the
     * achievements list.
     */
    override fun invoke(effect: StartPageEffect.Achievements, state: StartPageState): StartPageState =
        with(state.achievementsState) {
            // This when is an expression with no else, so a new Achievements subtype won't compile
            // until it gets a branch here.
            when (effect) {
                is StartPageEffect.Achievements.GetAchievements ->
                    state.copy(achievementsState = this.copy(isLoading = true))
                is StartPageEffect.Achievements.AchievementsInfo.Success ->
                    state.copy(achievementsState = this.copy(isLoading = false, isFetchError = false, achievements = effect.achievements))
                is StartPageEffect.Achievements.AchievementsInfo.Error ->
                    state.copy(achievementsState = this.copy(isLoading = false, isFetchError = true))
                is StartPageEffect.Achievements.AchievementsInfo.SkipLoading ->
                    state.copy(achievementsState = this.copy(isLoading = false, isFetchError = false))
            }
        }
}
