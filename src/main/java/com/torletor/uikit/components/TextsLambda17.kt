/*
 * Captures the arguments of one Texts.BodyMediumWithFontSize call, including font size, line
 * height and a URL click handler, and replays them on the same Texts instance when invoked with a
 * composer. It carries a single flag word and no defaults mask, so every parameter is passed
 * explicitly on the re-run.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/** Restart callback that calls BodyMediumWithFontSize again with the captured arguments. */
class TextsLambda17(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val style: TextStyle,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val fontSize: Long,
    @JvmField val minLines: Int,
    @JvmField val lineHeight: Long,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    @JvmField val onUrlClick: (String) -> Unit,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Sets the lowest bit of the captured flag word before updateChangedFlags adjusts it; for
        // example, changed = 6 becomes 7 first.
        val updatedFlags = updateChangedFlags(changed or 1)
        // Arguments must stay in the callee's order: fontSize and lineHeight are both Long and sit
        // apart, so a swap would still compile.
        texts.BodyMediumWithFontSize_CE75Y6A(
            text, modifier, color, style, overflow, maxLines, fontSize, minLines, lineHeight, onTextLayout, onUrlClick,
            composer, updatedFlags
        )
    }
}
