package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта RemoveEndpointMock. Ошибки игнорируются, после чего список моков загружается заново.
 */
internal suspend fun MocksMiddleware.handleRemoveEndpointMock(mock: DevelopSettingsEffect.Mock.RemoveEndpointMock): DevelopSettingsEffect {
    runCatching {
        mockDataSource.removeMock(mock.path, mock.method)
    }
    // The list is reloaded whatever the outcome, so a failed removal shows the entry still listed.
    return fetchMocksSafe()
}
