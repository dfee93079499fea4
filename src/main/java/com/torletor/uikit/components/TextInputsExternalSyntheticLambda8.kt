/*
 * Reruns TextInputs.Placeholder by itself, passing back the captured placeholder, the current
 * text, focus and enabled values, with a changed mask whose lowest bit is set.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextInputsExternalSyntheticLambda8(
    val inputs: TextInputs,
    val placeholder: String,
    val text: String,
    val isFocused: Boolean,
    val enabled: Boolean,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        val updateChangedFlags = updateChangedFlags(changed or 1)
        inputs.Placeholder(placeholder, text, isFocused, enabled, composer, updateChangedFlags)
    }
}
