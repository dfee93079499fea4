package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик для эффекта ClearTokensAndRestart. Ошибки игнорируются, перезапуск выполняется в любом случае.
 */
internal suspend fun MocksMiddleware.handleClearTokensAndRestart(): DevelopSettingsEffect {
    runCatching {
        mockDataSource.clearOverrideTokens()
    }
    // Restart is returned even if clearing failed, and the mock list is not reloaded.
    return DevelopSettingsEffect.Restart
}
