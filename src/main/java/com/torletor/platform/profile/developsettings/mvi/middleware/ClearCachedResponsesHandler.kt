/*
 * Clears cached mock responses on this effect, then refetches mocks through the middleware.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

class ClearCachedResponsesHandler(private val middleware: MocksMiddleware) :
    suspend (DevelopSettingsEffect.Mock.ClearCachedResponses) -> Unit {
    override suspend fun invoke(effect: DevelopSettingsEffect.Mock.ClearCachedResponses) {
        // runCatching swallows any failure in clearing, so the refetch below still runs.
        runCatching { middleware.mockDataSource.clearCachedResponses() }
        middleware.fetchMocksSafe()
    }
}
