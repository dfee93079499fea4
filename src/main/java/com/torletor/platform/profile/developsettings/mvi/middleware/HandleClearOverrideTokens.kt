package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта ClearOverrideTokens. Ошибки игнорируются, после чего список моков загружается заново.
 */
internal suspend fun MocksMiddleware.handleClearOverrideTokens(): DevelopSettingsEffect {
    runCatching {
        mockDataSource.clearOverrideTokens()
    }
    // The mock list is refreshed afterwards whether or not clearing succeeded.
    return fetchMocksSafe()
}
