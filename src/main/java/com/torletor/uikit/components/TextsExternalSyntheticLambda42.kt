/*
 * Replays Texts.CaptionMedium_iWrv_uM with every stored argument when Compose passes in a
 * Composer. It is the only restarter here that carries two Function1 values, callback and
 * extraCallback, which are forwarded in that order after letterSpacing; swapping them would hand
 * each one to the other's parameter.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Restarts CaptionMedium with the captured arguments on recomposition.
class TextsExternalSyntheticLambda42(
    val texts: Texts,
    val text: CharSequence,
    val modifier: Modifier,
    val color: Long,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textAlign: TextAlign,
    val overflow: Int,
    val letterSpacing: Long,
    val callback: Function1<*, *>,
    val extraCallback: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 forces the body to run, while changed1 is left without it.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        texts.CaptionMedium_iWrv_uM(text, modifier, color, style, minLines, maxLines, textAlign, overflow,
            letterSpacing, callback, extraCallback, composer, updatedChanged, updatedChanged1, defaults)
    }
}
