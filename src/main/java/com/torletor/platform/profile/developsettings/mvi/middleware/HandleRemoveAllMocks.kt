package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта RemoveAllMocks. Ошибки игнорируются, после чего список моков загружается заново.
 */
internal suspend fun MocksMiddleware.handleRemoveAllMocks(): DevelopSettingsEffect {
    runCatching {
        mockDataSource.removeAllMocks()
    }
    // The list is reloaded even if clearing failed, so any mocks left stay visible.
    return fetchMocksSafe()
}
