/*
 * Captures the arguments of one Texts.H3Bold call, including text alignment, and replays them on
 * the same Texts instance when invoked with a composer. It holds one flag word plus a defaults
 * mask, so parameters left at their defaults the first time keep them on the re-run.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Restart callback that calls H3Bold again with the captured arguments. */
class TextsLambda24(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val style: TextStyle,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val textAlign: TextAlign?,
    @JvmField val minLines: Int,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The captured flag word has its lowest bit set before updateChangedFlags; for example,
        // changed = 0 becomes 1.
        val updatedFlags = updateChangedFlags(changed or 1)
        // defaults is passed after the flag word, unchanged from the first call.
        texts.H3Bold_F5m13Xk(
            text, modifier, color, style, overflow, maxLines, textAlign, minLines, onTextLayout, composer,
            updatedFlags, defaults
        )
    }
}
