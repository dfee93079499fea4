/*
 * Sends a BackPressed input effect to the shared model each time it is called.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect

class MyChoiceScreenContentLambda24(
    private val effects: MyChoiceUiEffects,
) : () -> Unit {

    override fun invoke() {
        effects.shared.invoke(MyChoiceEffect.Input.BackPressed)
    }
}
