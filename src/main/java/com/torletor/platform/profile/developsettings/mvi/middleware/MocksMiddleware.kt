package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.developersettings.datasource.MockDataSource
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

/**
 * Turns each Mock effect from the action stream into a data-source call and emits the result as a
 * new effect.
 */
class MocksMiddleware(
    internal val mockDataSource: MockDataSource,
) : ((Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<DevelopSettingsEffect>) {

    /**
     * Each effect type has its own stream, so different types run concurrently with no ordering
     * between them. mapLatest cancels an unfinished call when another effect of the same type
     * arrives: two quick FetchMocks emit only the second result.
     */
    override operator fun invoke(
        actions: Flow<DevelopSettingsEffect>,
        states: Flow<DevelopSettingsState>
    ) = merge(
        actions.filterIsInstance<DevelopSettingsEffect.Mock.FetchMocks>()
            .mapLatest { fetchMocksSafe() },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.EnableGlobalMock>()
            .mapLatest { mockDataSource.setGlobalMockEnabled(true) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.DisableGlobalMock>()
            .mapLatest { mockDataSource.setGlobalMockEnabled(false) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.SetOverrideSessionToken>()
            .mapLatest { mockDataSource.setOverrideSessionToken(it.token) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.SetOverridePassportToken>()
            .mapLatest { mockDataSource.setOverridePassportToken(it.token) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.EnableMockOnEndpoint>()
            .mapLatest { mockDataSource.enableMockOnEndpoint(it.endpoint) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.DisableMockOnEndpoint>()
            .mapLatest { mockDataSource.disableMockOnEndpoint(it.endpoint) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.SaveTestCase>()
            .mapLatest { mockDataSource.saveTestCase(it.testCase) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.ApplyTestCase>()
            .mapLatest { mockDataSource.applyTestCase(it.testCase) },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.ClearCachedResponses>()
            .mapLatest { mockDataSource.clearCache() },
        actions.filterIsInstance<DevelopSettingsEffect.Mock.ResetAll>()
            .mapLatest { mockDataSource.reset() }
    )

    // Falls back to an empty result if any of the data source calls fails.
    internal suspend fun fetchMocksSafe(): DevelopSettingsEffect.Mock.MocksFetched {
        // One failing getter discards the values already read; no partial result is emitted.
        return try {
            // The four reads run one after another, so a setter running in parallel can land
            // between them.
            DevelopSettingsEffect.Mock.MocksFetched(
                globalMockEnabled = mockDataSource.isGlobalMockEnabled(),
                endpointGroups = mockDataSource.getEndpointGroups(),
                overrideSessionToken = mockDataSource.getOverrideSessionToken(),
                overridePassportToken = mockDataSource.getOverridePassportToken()
            )
        } catch (e: Exception) {
            // Reads as global mocking off, no endpoint groups and no token overrides.
            DevelopSettingsEffect.Mock.MocksFetched(
                globalMockEnabled = false,
                endpointGroups = emptyList(),
                overrideSessionToken = null,
                overridePassportToken = null
            )
        }
    }
}
