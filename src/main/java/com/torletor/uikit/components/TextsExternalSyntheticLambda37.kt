/*
 * Replays Texts.BodyBold_QlPNWZo on the stored Texts instance with all captured arguments,
 * including the softWrap Boolean that sits between textAlign and overflow. Both flag words are
 * updated before the call, and defaults passes through unchanged.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// Restarts BodyBold with the captured arguments on recomposition.
class TextsExternalSyntheticLambda37(
    val texts: Texts,
    val text: CharSequence,
    val modifier: Modifier,
    val color: Long,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val textAlign: TextAlign,
    val softWrap: Boolean,
    val overflow: Int,
    val callback: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Or-ing in 1 marks the call as forced, so the restarted BodyBold does not skip; for
        // example, changed 2 becomes 3.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        texts.BodyBold_QlPNWZo(text, modifier, color, style, minLines, maxLines, textAlign, softWrap, overflow,
            callback, composer, updatedChanged, updatedChanged1, defaults)
    }
}
