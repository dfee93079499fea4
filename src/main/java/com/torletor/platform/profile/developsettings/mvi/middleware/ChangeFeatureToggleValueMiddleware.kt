/*
 * Handles only ChangeFeatureToggleValue effects. For each one it reads the latest state, writes
 * the new toggle value through the data source, then reloads every toggle and emits
 * FeatureTogglesUpdated with only those whose key contains the current filter text, ignoring case.
 * Every other effect type is dropped from this middleware's output.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance

internal class ChangeFeatureToggleValueMiddleware(
    private val developerFeatureDataSource: DeveloperFeaturesDataSource
) : (Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<DevelopSettingsEffect> {
    override fun invoke(actions: Flow<DevelopSettingsEffect>, states: Flow<DevelopSettingsState>): Flow<DevelopSettingsEffect> {
        // map runs each toggle change to completion in order, so every change is persisted and
        // emits FeatureTogglesUpdated.
        return actions
            .filterIsInstance<DevelopSettingsEffect.ChangeFeatureToggleValue>()
            .map { action ->
                val state = states.first()
                // Persist first, so the reload below already includes the changed value.
                developerFeatureDataSource.updateToggle(action.key, action.value)
                DevelopSettingsEffect.FeatureTogglesUpdated(
                    developerFeatureDataSource.getToggles().filter {
                        it.key.contains(state.togglesState.filterTogglesText, ignoreCase = true)
                    }
                )
            }
    }
}
