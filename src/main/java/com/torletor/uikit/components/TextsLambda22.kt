/*
 * Captures the arguments of one Texts.BodyMedium call, including alignment, line height and a URL
 * click handler, and repeats it on the same Texts instance when invoked with a composer. Two flag
 * words and a defaults mask travel with it, so the replay reproduces both change tracking and
 * which parameters used defaults.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Restart callback that calls BodyMedium again with the captured arguments. */
class TextsLambda22(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val style: TextStyle,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val textAlign: TextAlign?,
    @JvmField val minLines: Int,
    @JvmField val lineHeight: Long,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    @JvmField val onUrlClick: (String) -> Unit,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Forces the lowest bit of the first flag word on; for example, changed = 2 becomes 3
        // before updateChangedFlags.
        val updatedFlags = updateChangedFlags(changed or 1)
        // The second flag word goes through updateChangedFlags as captured, with no bit added.
        val updatedFlags1 = updateChangedFlags(changed1)
        // minLines and lineHeight come in this order for BodyMedium, unlike the
        // BodyMediumWithFontSize restart callback.
        texts.BodyMedium_iWrv_uM(
            text, modifier, color, style, overflow, maxLines, textAlign, minLines, lineHeight, onTextLayout,
            onUrlClick, composer, updatedFlags, updatedFlags1, defaults
        )
    }
}
