/*
 * Captures the arguments of one Texts.H1SemiBold call and, when invoked with a composer, repeats
 * that call on the same Texts instance. Unlike the restart callbacks for H0Medium and H0Bold, it
 * also stores a defaults mask.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/** Restart callback that calls H1SemiBold again with the captured arguments. */
class TextsLambda14(
    @JvmField val texts: Texts,
    @JvmField val text: CharSequence,
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val style: TextStyle,
    @JvmField val overflow: Int,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit,
    changed: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Only the literal 1 is passed through updateChangedFlags here, so the recomputed flag
        // word does not depend on a captured field.
        val updatedFlags = updateChangedFlags(1)
        // defaults is forwarded exactly as captured, so the re-run applies default values to the
        // same parameters as the first call.
        texts.H1SemiBold_F5m13Xk(text, modifier, color, style, overflow, maxLines, minLines, onTextLayout, composer, updatedFlags, defaults)
    }
}
