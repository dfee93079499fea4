/*
 * A parameterless callback that reports a scroll to the bottom through the shared effect channel.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda8(private val effects: MyChoiceUiEffects) : () -> Unit {
    override fun invoke() {
        effects.shared.invoke(MyChoiceEffect.Input.Items.ScrolledToBottom)
    }
}
