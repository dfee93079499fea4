/*
 * Captures the arguments of one Texts.FootnoteSemiBold call and replays it on the same Texts
 * instance when invoked with a composer. The arguments include alignment, font size, line height,
 * layout and URL click callbacks. Two flag words and a defaults mask are carried so the re-run
 * sees the same change and default information as the first call.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Restart callback that calls FootnoteSemiBold again with the captured arguments. */
class TextsLambda2(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val style: TextStyle,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val textAlign: TextAlign?,
    @JvmField val fontSize: Long,
    @JvmField val lineHeight: Long,
    @JvmField val minLines: Int,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    @JvmField val onUrlClick: (String) -> Unit,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The first flag word has its lowest bit forced on; for example, changed = 8 enters
        // updateChangedFlags as 9.
        val updatedFlags = updateChangedFlags(changed or 1)
        // The second flag word is recomputed without adding any bit.
        val updatedFlags1 = updateChangedFlags(changed1)
        // fontSize and lineHeight are both Long and adjacent, so swapping them compiles silently;
        // keep this order matching the callee.
        texts.FootnoteSemiBold_LqbOK_8(
            text, modifier, color, style, overflow, maxLines, textAlign, fontSize, lineHeight, minLines,
            onTextLayout, onUrlClick, composer, updatedFlags, updatedFlags1, defaults
        )
    }
}
