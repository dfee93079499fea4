/*
 * Keeps the arguments of a Texts.FootnoteMedium_P1SdM7E call and replays it on the stored Texts
 * instance when called with a Composer. Both flag words pass through updateChangedFlags, and the
 * rest go back in the callee's order: minLines, maxLines and overflow first, with the composer
 * ninth.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Restarts FootnoteMedium with the captured arguments on recomposition.
class TextsExternalSyntheticLambda31(
    val minLines: Int,
    val maxLines: Int,
    val overflow: Int,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
    val color: Long,
    val letterSpacing: Long,
    val modifier: Modifier,
    val style: TextStyle,
    val textAlign: TextAlign,
    val texts: Texts,
    val text: CharSequence,
    val callback: Function1<*, *>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Only the first flag word gets the force bit; changed1 is passed on without it.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        texts.FootnoteMedium_P1SdM7E(minLines, maxLines, overflow, updatedChanged, updatedChanged1, defaults, color,
            letterSpacing, composer, modifier, style, textAlign, text, callback)
    }
}
