/*
 * Turns each entered custom server URL into a CustomServerUrlChanged effect and passes it to the
 * callback given at construction, without validating it.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Обработчик кастомного url сервера для разработчика.
 */
class CustomServerUrlChangedAction(private val onEffect: (DevelopSettingsEffect) -> Unit) :
    (String) -> Unit {
    override fun invoke(url: String) {
        onEffect(DevelopSettingsEffect.CustomServerUrlChanged(url))
    }
}
