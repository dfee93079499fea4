/*
 * Applies the global mock switch from the effect, then refetches mocks.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

class ToggleGlobalMockHandler(private val middleware: MocksMiddleware) :
    suspend (DevelopSettingsEffect.Mock.ToggleGlobalMock) -> Unit {
    override suspend fun invoke(effect: DevelopSettingsEffect.Mock.ToggleGlobalMock) {
        val ds = middleware.mockDataSource
        runCatching { ds.setGlobalMockEnabled(effect.enabled) }
        // Override tokens are cleared only when mocking is turned off; enabling leaves them in
        // place.
        if (!effect.enabled) {
            runCatching { ds.clearOverrideTokens() }
        }
        middleware.fetchMocksSafe()
    }
}
