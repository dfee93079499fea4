/*
 * Resets mocking: removes all mocks, clears cached responses and override tokens, disables global
 * mocking, then refetches.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

class ResetAllHandler(private val middleware: MocksMiddleware) :
    suspend (DevelopSettingsEffect.Mock.ResetAll) -> Unit {
    override suspend fun invoke(effect: DevelopSettingsEffect.Mock.ResetAll) {
        val ds = middleware.mockDataSource
        // Each step has its own runCatching, so one failing step does not stop the later ones or
        // the refetch.
        runCatching { ds.removeAllMocks() }
        runCatching { ds.clearCachedResponses() }
        runCatching { ds.clearOverrideTokens() }
        runCatching { ds.setGlobalMockEnabled(false) }
        middleware.fetchMocksSafe()
    }
}
