/*
 * Captures the arguments of one Texts.Footnote1Medium call and repeats it on the same Texts
 * instance when invoked with a composer. It keeps two flag words and a defaults mask. Its fields
 * are laid out to match that callee's parameter order, which differs from the text-first order
 * used by the other restart callbacks in this package.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Restart callback that calls Footnote1Medium again with the captured arguments. */
class TextsLambda19(
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
    @JvmField val color: Long,
    @JvmField val lineHeight: Long,
    @JvmField val modifier: Modifier,
    @JvmField val style: TextStyle,
    @JvmField val textAlign: TextAlign?,
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Only the first flag word gets its lowest bit set; for example, changed = 4 becomes 5
        // before updateChangedFlags.
        val updatedFlags = updateChangedFlags(changed or 1)
        // The second flag word is only passed through updateChangedFlags, with no bit added.
        val updatedFlags1 = updateChangedFlags(changed1)
        // Footnote1Medium starts with overflow, maxLines and minLines and takes composer mid-list;
        // many neighbouring Int and Long arguments mean a reordering would compile but pass wrong
        // values.
        texts.Footnote1Medium_1e1i0iE(
            overflow, maxLines, minLines, updatedFlags, updatedFlags1, defaults, color, lineHeight, composer,
            modifier, style, textAlign, text, onTextLayout
        )
    }
}
