/*
 * Replays Texts.CaptionBold_F5m13Xk with its stored text, styling and line settings when Compose
 * supplies a Composer. Its argument list matches Caption1Bold_F5m13Xk, with one change-flag word
 * and defaults after the composer.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Restarts CaptionBold with the captured arguments on recomposition.
class TextsExternalSyntheticLambda39(
    val texts: Texts,
    val text: CharSequence,
    val modifier: Modifier,
    val color: Long,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textAlign: TextAlign,
    val overflow: Int,
    val callback: Function1<*, *>,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The low bit forces the replayed call to run its body; for example, changed 8 becomes 9.
        val updatedChanged = updateChangedFlags(changed or 1)
        texts.CaptionBold_F5m13Xk(text, modifier, color, style, minLines, maxLines, textAlign, overflow, callback,
            composer, updatedChanged, defaults)
    }
}
