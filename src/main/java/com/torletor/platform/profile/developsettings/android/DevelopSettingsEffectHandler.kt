/*
 * Routes every screen effect straight to the view model's interactor without filtering or
 * reordering, so the interactor alone decides how each effect is handled.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Передаёт события экрана настроек разработчика интерактору.
 */
class DevelopSettingsEffectHandler(private val model: DevelopSettingsViewModel) :
    (DevelopSettingsEffect) -> Unit {

    override fun invoke(effect: DevelopSettingsEffect) {
        model.interactor.effect(effect)
    }
}
