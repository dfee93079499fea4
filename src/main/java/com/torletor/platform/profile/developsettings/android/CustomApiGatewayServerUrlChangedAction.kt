/*
 * Wraps an effect callback as a string handler, so each new API Gateway server URL is forwarded
 * unchanged as a CustomApiGatewayServerUrlChanged effect.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик кастомного url API Gateway сервера для разработчика.
 */
class CustomApiGatewayServerUrlChangedAction(
    private val onEffect: (DevelopSettingsEffect) -> Unit,
) :
    (String) -> Unit {
    override fun invoke(url: String) {
        onEffect(DevelopSettingsEffect.CustomApiGatewayServerUrlChanged(url))
    }
}
