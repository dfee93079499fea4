package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта SetOverrideTokens. Ошибки игнорируются, после чего список моков загружается заново.
 */
internal suspend fun MocksMiddleware.handleSetOverrideTokens(tokens: DevelopSettingsEffect.Mock.SetOverrideTokens): DevelopSettingsEffect {
    // Both tokens are set in one call. An error is dropped, and no error effect is returned.
    runCatching {
        mockDataSource.setOverrideTokens(tokens.sessionToken, tokens.passportToken)
    }
    return fetchMocksSafe()
}
