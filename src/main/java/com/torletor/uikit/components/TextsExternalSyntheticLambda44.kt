/*
 * Replays Texts.Footnote1SemiBoldAnnotated_F5m13Xk with its stored text, modifier, color, style,
 * line limits, overflow and callback on the Composer it receives. The callee takes a single
 * change-flag word and no defaults mask, and that word is built from a fixed constant passed
 * through updateChangedFlags.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

// Restarts Footnote1SemiBoldAnnotated with the captured arguments on recomposition.
class TextsExternalSyntheticLambda44(
    val texts: Texts,
    val text: CharSequence,
    val modifier: Modifier,
    val color: Long,
    val style: TextStyle,
    val minLines: Int,
    val maxLines: Int,
    val overflow: Int,
    val callback: Function1<*, *>,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        val updatedChanged = updateChangedFlags(817913857)
        texts.Footnote1SemiBoldAnnotated_F5m13Xk(text, modifier, color, style, minLines, maxLines, overflow, callback,
            composer, updatedChanged)
    }
}
