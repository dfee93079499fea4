/*
 * Forwards each home effect to the view model's interactor, so the effect sink can be passed
 * around as a plain function.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.mvi.effects.HomeEffect

internal class HomeEffectSender(
    private val model: HomeViewModel
) : (HomeEffect) -> Unit {
    override fun invoke(effect: HomeEffect) {
        model.interactor.effect(effect)
    }
}
