/*
 * Replays a call to TextInputs.ReadOnlyTextInput_kWc7xho with its captured arguments, so that
 * read-only input can recompose alone.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TextInputsExternalSyntheticLambda7(
    val inputs: TextInputs,
    val showHint: Boolean,
    val modifier: Modifier,
    val title: String,
    val text: String,
    val hint: CharSequence,
    val hintColor: Long,
    val placeholder: String,
    val lines: Int,
    val enabled: Boolean,
    val onClick: Function0<Unit>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        // The first changed mask gets its lowest bit set. changed1 only goes through
        // updateChangedFlags, and defaults is forwarded as captured.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        val updateChangedFlags1 = updateChangedFlags(changed1)
        inputs.ReadOnlyTextInput_kWc7xho(showHint, modifier, title, text, hint, hintColor, placeholder, lines,
            enabled, onClick, composer, updateChangedFlags, updateChangedFlags1, defaults)
    }
}
