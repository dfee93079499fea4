/*
 * Applies the custom server URLs held in the view state: it saves both URLs, selects them, then
 * closes the screen.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик выбора кастомных серверов разработчика:
 * сохраняет url серверов, выбирает их и вызывает onClose.
 */
class SelectCustomServersAction(
    private val state: DevelopSettingsViewState,
    private val onEffect: (DevelopSettingsEffect) -> Unit,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A missing URL becomes an empty string, so the save effects always get a non-null value.
        val server = state.customServerUrl ?: ""
        val apiServer = state.customApiGatewayServerUrl ?: ""
        onEffect(DevelopSettingsEffect.SaveCustomServerUrl(server))
        onEffect(DevelopSettingsEffect.SaveCustomApiGatewayServerUrl(apiServer))
        // Sent after both save effects, so selection follows saving. It reads the URLs from the
        // state again with the same empty-string fallback.
        onEffect(
            DevelopSettingsEffect.SelectCustomServers(
                customServerUrl = state.customServerUrl ?: "",
                customApiGatewayServerUrl = state.customApiGatewayServerUrl ?: "",
            )
        )
        // Runs last, after all three effects have been dispatched.
        onClose()
    }
}
