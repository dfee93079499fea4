/*
 * Sends a one-click filter open input carrying the given label on the shared effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda4(private val effects: MyChoiceUiEffects) : (String) -> Unit {
    override fun invoke(label: String) {
        effects.shared.invoke(MyChoiceEffect.Input.Filters.OpenOneClick(label))
    }
}
