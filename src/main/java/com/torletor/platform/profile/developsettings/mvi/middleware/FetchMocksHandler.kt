/*
 * Handles the FetchMocks effect by delegating straight to the middleware's fetchMocksSafe.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

class FetchMocksHandler(private val middleware: MocksMiddleware) :
    suspend (DevelopSettingsEffect.Mock.FetchMocks) -> Unit {
    override suspend fun invoke(effect: DevelopSettingsEffect.Mock.FetchMocks) {
        // The effect carries no data that is read here.
        middleware.fetchMocksSafe()
    }
}
