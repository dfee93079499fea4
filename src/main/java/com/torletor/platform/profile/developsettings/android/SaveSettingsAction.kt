/*
 * A click handler with no arguments that emits the single SaveSettings effect each time it runs,
 * so repeated clicks emit repeated effects.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Отправляет эффект сохранения настроек разработчика.
 */
class SaveSettingsAction(private val onEffect: (DevelopSettingsEffect) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(DevelopSettingsEffect.SaveSettings)
    }
}
