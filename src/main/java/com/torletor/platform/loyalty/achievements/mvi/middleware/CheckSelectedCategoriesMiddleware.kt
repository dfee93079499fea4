/*
 * Turns each successful achievements load into a follow-up effect. If categories have not been
 * shown yet and the loaded data has no categories, it emits an effect to open categories;
 * otherwise it emits the onboarding check. The state is read once per success, and mapLatest drops
 * an unfinished check when a newer success arrives.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware

import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class CheckSelectedCategoriesMiddleware :
    (Flow<AchievementsEffect>, Flow<AchievementsState>) -> Flow<AchievementsEffect> {

    override fun invoke(
        actions: Flow<AchievementsEffect>,
        states: Flow<AchievementsState>
    ): Flow<AchievementsEffect> = actions
        .filterIsInstance<AchievementsEffect.Data.AchievementsSuccess>()
        .mapLatest { effect ->
            if (!states.first().categoriesShown && effect.achievements.categories.isEmpty()) {
                // Chosen only when categoriesShown is false and the loaded category list is empty,
                // for example a first load that returns zero categories.
                AchievementsEffect.Navigation.OpenCategories(
                    false,
                    null,
                    true
                )
            } else {
                // Every other case leads here, including categories already shown with an empty
                // list.
                AchievementsEffect.Onboard.CheckIsNeedShow
            }
        }
}
