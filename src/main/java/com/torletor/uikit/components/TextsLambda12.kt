/*
 * Captures the arguments of one Texts.H0Bold call and, when Compose invokes it with a composer,
 * repeats that call on the same Texts instance. The text, modifier, colour, style, overflow and
 * line limits go through exactly as captured, so the redraw matches the first call.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/** Restart callback that calls H0Bold again with the captured arguments. */
class TextsLambda12(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val style: TextStyle,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The flag word given to H0Bold is the literal 49 run through updateChangedFlags; no
        // captured field feeds it.
        val updatedFlags = updateChangedFlags(49)
        texts.H0Bold_F5m13Xk(text, modifier, color, style, overflow, maxLines, minLines, onTextLayout, composer, updatedFlags)
    }
}
