/*
 * Captures the arguments of one Texts.SupportedText call, which takes an explicit font family,
 * font size, soft-wrap switch, line height and URL click handler. It repeats that call on the same
 * Texts instance when invoked with a composer. Two flag words and a defaults mask go along, so the
 * replay carries the same change and default state as the original call.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.style.TextAlign

/** Restart callback that calls SupportedText again with the captured arguments. */
class TextsLambda27(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val fontFamily: FontListFontFamily,
    @JvmField val style: TextStyle,
    @JvmField val fontSize: Long,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val textAlign: TextAlign?,
    @JvmField val minLines: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val lineHeight: Long,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    @JvmField val onUrlClick: (String) -> Unit,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Only the first flag word gets its lowest bit forced on; for example, changed = 10
        // becomes 11 before updateChangedFlags.
        val updatedFlags = updateChangedFlags(changed or 1)
        // The second flag word is recomputed as captured, with no bit added.
        val updatedFlags1 = updateChangedFlags(changed1)
        // fontSize and lineHeight are both Long, and overflow, maxLines and minLines are Ints
        // spread through the list, so a misordered argument would still compile; keep this order.
        texts.`SupportedText_vktJ1mc$uikit`(
            text, fontFamily, style, fontSize, modifier, color, overflow, maxLines, textAlign, minLines, softWrap,
            lineHeight, onTextLayout, onUrlClick, composer, updatedFlags, updatedFlags1, defaults
        )
    }
}
