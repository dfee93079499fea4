/*
 * Reloads the feature toggles whenever a filter effect arrives and emits the result as a
 * TogglesFetched effect. Only FilterToggles effects from the action stream are handled; all other
 * effects are dropped.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Фильтрация списка фича-тумблеров.
 */
class FilterTogglesMiddleware(
    private val developerFeaturesDataSource: DeveloperFeaturesDataSource,

    ) : (Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<DevelopSettingsEffect> {

    override fun invoke(
        actions: Flow<DevelopSettingsEffect>,
        state: Flow<DevelopSettingsState>,
    ): Flow<DevelopSettingsEffect> {

        // mapLatest cancels the lookup for an older effect when a newer one arrives, so fast
        // typing emits only the latest text's result.
        return actions.filterIsInstance<DevelopSettingsEffect.FilterToggles>().mapLatest { event ->
            val toggles = when (event) {
                DevelopSettingsEffect.FilterToggles.TextClear -> {
                    // Clearing the text reloads the full list with no filter.
                    developerFeaturesDataSource.getToggles()
                }
                is DevelopSettingsEffect.FilterToggles.TextChange -> {
                    val filterText = event.filterText
                    // The match ignores case, so "pay" keeps the key "NewPayment"; an empty
                    // filterText keeps every toggle.
                    developerFeaturesDataSource.getToggles().filter { it.key.contains(filterText, true) }
                }
            }

            DevelopSettingsEffect.TogglesFetched(toggles)

        }
    }
}
