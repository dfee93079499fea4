/*
 * Replays Texts.H3Medium_F5m13Xk with its stored arguments on the supplied Composer. It carries no
 * textAlign, so overflow follows maxLines directly and the callback comes right before the
 * composer.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

// Restarts H3Medium with the captured arguments on recomposition.
class TextsExternalSyntheticLambda4(
    val texts: Texts,
    val text: CharSequence,
    val modifier: Modifier,
    val color: Long,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val overflow: Int,
    val callback: Function1<*, *>,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Forcing bit 0 makes H3Medium run its body on replay; for example, changed 0 becomes 1.
        val updatedChanged = updateChangedFlags(changed or 1)
        texts.H3Medium_F5m13Xk(text, modifier, color, style, minLines, maxLines, overflow, callback, composer,
            updatedChanged, defaults)
    }
}
