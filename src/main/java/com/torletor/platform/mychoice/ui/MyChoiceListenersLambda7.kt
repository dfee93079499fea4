/*
 * A parameterless callback chosen by classId. A value of 0 reports a scroll to top on the shared
 * channel; any other value runs the captured function.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

internal class MyChoiceListenersLambda7(private val captured: Any, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val effects: MyChoiceUiEffects = captured as MyChoiceUiEffects
                effects.shared.invoke(MyChoiceEffect.Input.Items.ScrolledToTop)
            }
            else -> {
                // captured must be a Function0<Unit> here, and the call is delegated to it
                // unchanged.
                val function: Function0<Unit> = captured as Function0<Unit>
                function.invoke()
            }
        }
    }
}
