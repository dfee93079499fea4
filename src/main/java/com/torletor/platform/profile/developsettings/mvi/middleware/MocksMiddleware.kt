/*
 * Turns developer-settings mock effects into mock data-source calls and emits the resulting mock
 * snapshot as a MocksFetched effect. It merges two streams from the same actions flow. In the
 * first, FetchMocks only reads a snapshot, and mapLatest cancels an unfinished read when a newer
 * request arrives. In the second, each other handled Mock effect first changes the data source and
 * then reads a fresh snapshot. The states flow is never read.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.developersettings.datasource.MockDataSource
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

/**
 * Implementing the function type lets the middleware be called like a plain function with the
 * actions and states flows.
 */
class MocksMiddleware(
    internal val mockDataSource: MockDataSource,
) : ((Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<DevelopSettingsEffect>) {

    override operator fun invoke(
        actions: Flow<DevelopSettingsEffect>,
        states: Flow<DevelopSettingsState>
    ): Flow<DevelopSettingsEffect> = merge(
        actions.filterIsInstance<DevelopSettingsEffect.Mock.FetchMocks>()
            .mapLatest { fetchMocksSafe() },
        actions.filterIsInstance<DevelopSettingsEffect.Mock>()
            .map { effect ->
                when (effect) {
                    is DevelopSettingsEffect.Mock.ToggleGlobalMock -> mockDataSource.setGlobalMockEnabled(effect.enabled)
                    is DevelopSettingsEffect.Mock.SetMockForEndpoint -> mockDataSource.setMockForEndpoint(effect.entry)
                    is DevelopSettingsEffect.Mock.ToggleEndpointMock ->
                        mockDataSource.setMockEnabledForEndpoint(effect.path, effect.method, effect.enabled)
                    is DevelopSettingsEffect.Mock.RemoveEndpointMock -> mockDataSource.removeMock(effect.path, effect.method)
                    DevelopSettingsEffect.Mock.ClearCachedResponses -> mockDataSource.clearCachedResponses()
                    DevelopSettingsEffect.Mock.RemoveAllMocks -> mockDataSource.removeAllMocks()
                    is DevelopSettingsEffect.Mock.SetOverrideTokens ->
                        mockDataSource.setOverrideTokens(effect.sessionToken, effect.passportToken)
                    // Both token-clearing effects make the same single data-source call, and this
                    // middleware does nothing further for ClearTokensAndRestart.
                    DevelopSettingsEffect.Mock.ClearOverrideTokens,
                    DevelopSettingsEffect.Mock.ClearTokensAndRestart,
                    -> mockDataSource.clearOverrideTokens()
                    // The four calls run in order outside any try, so an exception partway stops
                    // the later calls and propagates out of this flow.
                    DevelopSettingsEffect.Mock.ResetAll -> {
                        mockDataSource.removeAllMocks()
                        mockDataSource.clearOverrideTokens()
                        mockDataSource.clearCachedResponses()
                        mockDataSource.setGlobalMockEnabled(false)
                    }
                    else -> return@map null
                }
                // This is reached only after a handled mutation, so the snapshot reflects the
                // write. The else branch returns null first, which means unmatched effects,
                // including FetchMocks and MocksFetched itself, emit nothing here.
                fetchMocksSafe()
            }
            .filterNotNull(),
    )

    // Falls back to an empty result if any of the data source calls fails.
    internal suspend fun fetchMocksSafe(): DevelopSettingsEffect.Mock.MocksFetched {
        return try {
            DevelopSettingsEffect.Mock.MocksFetched(
                isGlobalEnabled = mockDataSource.isGlobalMockEnabled(),
                endpointGroups = mockDataSource.getEndpointGroups(),
                overrideSessionToken = mockDataSource.getOverrideSessionToken(),
                overridePassportToken = mockDataSource.getOverridePassportToken()
            )
        } catch (e: Exception) {
            // Because of the defaults, a failed read looks the same as an empty configuration:
            // global mocking off, no endpoint groups and no override tokens.
            DevelopSettingsEffect.Mock.MocksFetched(
                isGlobalEnabled = false,
                endpointGroups = emptyList(),
                overrideSessionToken = null,
                overridePassportToken = null
            )
        }
    }
}
