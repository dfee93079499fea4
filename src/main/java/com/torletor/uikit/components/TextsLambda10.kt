/*
 * Captures every argument of one Texts.H0Medium call and, when Compose invokes it with a composer,
 * repeats that call on the same Texts instance. The captured values are replayed unchanged, so the
 * re-run draws the same text with the same settings.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/** Restart callback that calls H0Medium again with the captured arguments. */
class TextsLambda10(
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
        // The flag word handed to H0Medium comes from passing the literal 1 through
        // updateChangedFlags, not from a captured field.
        val updatedFlags = updateChangedFlags(1)
        texts.H0Medium_F5m13Xk(text, modifier, color, style, overflow, maxLines, minLines, onTextLayout, composer, updatedFlags)
    }
}
