/*
 * Handles each FetchAchievements request by loading achievements from the data source and emitting
 * effects for the result. A success emits the data and sometimes a tab selection, and a failure
 * emits an error effect. The screen name is read from the current state once per request, before
 * the network call. transformLatest cancels an unfinished load when a newer fetch arrives, so only
 * the latest request's results are emitted.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware

import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.loyalty.datasources.AchievementsDataSource
import com.torletor.platform.netcliententity.NetworkResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetAchievementsMiddleware(
    private val achievementsDataSource: AchievementsDataSource
) : (Flow<AchievementsEffect>, Flow<AchievementsState>) -> Flow<AchievementsEffect> {

    override fun invoke(
        actions: Flow<AchievementsEffect>,
        states: Flow<AchievementsState>
    ): Flow<AchievementsEffect> =
        actions
            .filterIsInstance<AchievementsEffect.Data.FetchAchievements>()
            .transformLatest { effect ->
                val isProfile = states.first().screenName == WhereComeFromToAchievements.PROFILE
                // Collecting the load inside the transformLatest block means a newer fetch also
                // stops any emissions still pending from this one.
                emitAll(
                    flow {
                        when (val result = achievementsDataSource.getAchievements()) {
                            is NetworkResult.Success -> {
                                val achievements = result.data
                                // Emitted before any tab change, with isFromCategoriesChanged
                                // copied unchanged from the triggering request.
                                emit(
                                    AchievementsEffect.Data.AchievementsSuccess(
                                        achievements,
                                        effect.isFromCategoriesChanged
                                    )
                                )
                                // The next month tab is not preselected when opened from the profile
                                if (effect.showNextMonthTab && !isProfile) {
                                    // Tab index is 1 when nextMonthCategories has entries, else 0.
                                    // For example, outside the profile with showNextMonthTab true
                                    // and an empty next-month list, tab 0 is selected.
                                    emit(
                                        AchievementsEffect.TabSelected(
                                            if (achievements.nextMonthCategories.isNotEmpty()) 1 else 0
                                        )
                                    )
                                }
                            }
                            is NetworkResult.Error -> {
                                // A failure emits only this error effect, and no tab selection
                                // follows.
                                emit(
                                    AchievementsEffect.Data.AchievementsError(result.error)
                                )
                            }
                        }
                    }
                )
            }
}
