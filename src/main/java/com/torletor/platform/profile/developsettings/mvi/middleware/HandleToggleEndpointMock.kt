package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта ToggleEndpointMock. Ошибки игнорируются, после чего список моков загружается заново.
 */
internal suspend fun MocksMiddleware.handleToggleEndpointMock(mock: DevelopSettingsEffect.Mock.ToggleEndpointMock): DevelopSettingsEffect {
    runCatching {
        mockDataSource.setMockEnabledForEndpoint(
            mock.path, mock.method, mock.enabled
        )
    }
    // The list is reloaded even on failure, so the screen shows the stored state, not the
    // requested toggle.
    return fetchMocksSafe()
}
