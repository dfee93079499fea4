package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта SetMockForEndpoint. Ошибки игнорируются, после чего список моков загружается заново.
 */
internal suspend fun MocksMiddleware.handleSetMockForEndpoint(endpoint: DevelopSettingsEffect.Mock.SetMockForEndpoint): DevelopSettingsEffect {
    runCatching {
        mockDataSource.setMockForEndpoint(endpoint.entry)
        // A blank mockUrl skips the prefetch. The prefetch runs only if setMockForEndpoint
        // succeeded, and a prefetch failure keeps the mock.
        if (endpoint.entry.mockUrl.isNotBlank()) {
            mockDataSource.prefetchMockContent(endpoint.entry.mockUrl)
        }
    }
    return fetchMocksSafe()
}
