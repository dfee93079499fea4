/*
 * Reruns TextInputs.Hint_iJQMabo by itself with the captured hint text and its color, held as a
 * raw Long, plus the restart's Composer.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextInputsExternalSyntheticLambda5(
    val inputs: TextInputs,
    val hint: CharSequence,
    val hintColor: Long,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        inputs.Hint_iJQMabo(hint, hintColor, composer, updateChangedFlags)
    }
}
