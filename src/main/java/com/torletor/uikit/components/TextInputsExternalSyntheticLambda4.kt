/*
 * Lets Compose rerun TextInputs.Title_zYA1wlE alone, replaying the captured focus, title, text,
 * error, enabled, color and readOnly values.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

class TextInputsExternalSyntheticLambda4(
    val inputs: TextInputs,
    val isFocused: Boolean,
    val title: AnnotatedString,
    val text: String,
    val isError: Boolean,
    val enabled: Boolean,
    val color: Color?,
    val readOnly: Boolean,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, parentChanged: Int) {
        // Only changed is adjusted, by setting its lowest bit before updateChangedFlags. defaults
        // passes through unchanged, and color may stay null because the callee accepts a nullable
        // Color.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        inputs.Title_zYA1wlE(isFocused, title, text, isError, enabled, color, readOnly, composer, updateChangedFlags,
            defaults)
    }
}
