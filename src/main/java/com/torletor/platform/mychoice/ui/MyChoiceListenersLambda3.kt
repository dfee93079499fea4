/*
 * A parameterless callback that asks the shared effect channel to open sorting.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda3(private val effects: MyChoiceUiEffects) : () -> Unit {
    override fun invoke() {
        effects.shared.invoke(MyChoiceEffect.Input.Filters.OpenSort)
    }
}
