/*
 * Turns each save request from the developer settings screen into one Restart effect. It reads the
 * latest screen state, then persists either the feature toggles or a new environment name. If the
 * state asks for it, it requests a server change for the session, then writes any changed
 * preferences. A session change that does not complete yields null, which is filtered out, so no
 * Restart follows.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import com.torletor.platform.profile.session.ProfileDeveloperServerChangeCapability
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade
import com.torletor.platform.profile.session.ProfileSessionTransitionResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Middleware as a plain function type: it takes the effect and state flows and returns the flow of
 * new effects.
 */
class SaveServersAndFeatureTogglesMiddleware(
    private val developerPreferencesDataSource: DeveloperPreferencesDataSource,
    private val developerFeaturesDataSource: DeveloperFeaturesDataSource,
    private val sessionTransitionFacade: ProfileSessionTransitionFacade,
    private val preferencesApi: PreferencesApi,
) : (Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<DevelopSettingsEffect>,
        states: Flow<DevelopSettingsState>
    ): Flow<Any> {
        return effects
            .filterIsInstance<DevelopSettingsEffect.SaveSettings>()
            .mapLatest {
                // first() suspends until a state is available and uses only that snapshot, not
                // later state changes.
                states.first().let {
                    // Toggles are saved only when the environment is unchanged; a changed
                    // environment writes just its name and leaves toggles unsaved.
                    if (it.gbEnvironmentCurrent == it.gbEnvironmentSelected) {
                        developerFeaturesDataSource.saveToggles()
                    } else {
                        preferencesApi.gBEnvironment = it.gbEnvironmentSelected.name
                    }

                    if (it.needInvalidateSession) {
                        val serversState = it.serversState
                        val allServers = serversState.allServers
                        // If no monolit server is selected, the name falls back to "Production";
                        // the gateway below does the same.
                        val monoServer = allServers.firstOrNull { it.monolitServerItem.isSelected }
                        val monoName = monoServer?.monolitServerItem?.environmentName ?: "Production"
                        val apiGatewayServer = allServers.firstOrNull { it.apiGatewayServerItem.isSelected }
                        val apiGatewayName = apiGatewayServer?.apiGatewayServerItem?.environmentName ?: "Production"

                        // Custom URLs are passed only when the "Custom" environment is chosen
                        val transitionResult = if (sessionTransitionFacade is ProfileDeveloperServerChangeCapability) {
                            // A null custom URL becomes an empty string through orEmpty().
                            sessionTransitionFacade.requestDeveloperServerChange(
                                monoName,
                                apiGatewayName,
                                monoName.takeIf { it == "Custom" }?.let { serversState.customServerUrl }.orEmpty(),
                                apiGatewayName.takeIf { it == "Custom" }?.let { serversState.customApiGatewayServerUrl }.orEmpty(),
                            )
                        } else {
                            sessionTransitionFacade.requestDeveloperServerChange(
                                monoName,
                                apiGatewayName,
                            )
                        }
                        // Any result other than COMPLETED ends the block with null, so changed
                        // preferences are not written and no Restart is emitted.
                        if (transitionResult != ProfileSessionTransitionResult.COMPLETED) {
                            return@let null
                        }
                    }

                    if (it.changedPrefs.values.isNotEmpty()) {
                        developerPreferencesDataSource.updatePref(it.changedPrefs.values.toList())
                    }
                    // Reached when no session change was needed or it completed.
                    DevelopSettingsEffect.Restart
                }
            }
            .filterNotNull()
    }
}
