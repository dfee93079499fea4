/*
 * Forwards a parameterless UI callback to the shared effect channel as an error-retry input.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda0(private val effects: MyChoiceUiEffects) : () -> Unit {
    override fun invoke() {
        effects.shared.invoke(MyChoiceEffect.Input.ErrorRetry)
    }
}
