/*
 * Replays a Texts.Footnote1Bold_Al19NX4 call with stored arguments when Compose hands it a
 * Composer. Fields go back in the callee's order, with text first and lineHeight last among the
 * styling values, followed by the composer, the two flag words and defaults.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Restarts Footnote1Bold with the captured arguments on recomposition.
class TextsExternalSyntheticLambda33(
    val texts: Texts,
    val text: CharSequence,
    val modifier: Modifier,
    val color: Long,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textAlign: TextAlign,
    val letterSpacing: Long,
    val overflow: Int,
    val callback: Function1<*, *>,
    val lineHeight: Long,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 forces the body to run on replay; for example, changed 0 becomes 1.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        texts.Footnote1Bold_Al19NX4(text, modifier, color, style, minLines, maxLines, textAlign, letterSpacing,
            overflow, callback, lineHeight, composer, updatedChanged, updatedChanged1, defaults)
    }
}
