/*
 * A parameterless callback that sends the retry-next-page items input through the shared effect
 * channel each time it is invoked.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda1(private val effects: MyChoiceUiEffects) : () -> Unit {
    override fun invoke() {
        effects.shared.invoke(MyChoiceEffect.Input.Items.RetryNextPage)
    }
}
