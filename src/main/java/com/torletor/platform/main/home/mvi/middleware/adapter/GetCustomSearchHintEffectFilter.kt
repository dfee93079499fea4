/*
 * Picks out the home effects that start a custom search hint load: only the Initialize and
 * ReceiveMethodChanged reload effects return true, and every other effect returns false.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect

internal class GetCustomSearchHintEffectFilter : Function1<HomeEffect, Boolean> {

    override fun invoke(effect: HomeEffect): Boolean =
        effect is ContentReloadTriggerEffect.Initialize ||
                effect is ContentReloadTriggerEffect.ReceiveMethodChanged
}
