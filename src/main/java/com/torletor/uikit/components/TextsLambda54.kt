/*
 * Stores the arguments of one texts.H3SemiBold_F5m13Xk call and repeats that call on each invoke
 * with a Composer; this variant takes no textAlign and no defaults mask.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class TextsLambda54(
    texts: Texts,
    text: CharSequence,
    modifier: Modifier,
    color: Long,
    style: TextStyle,
    overflow: Int,
    maxLines: Int,
    minLines: Int,
    onClick: (String) -> kotlin.Unit,
    changed: Int,
): kotlin.Function2<Composer, Int, kotlin.Unit> {
  val texts: Texts = texts

  val text: CharSequence = text

  val modifier: Modifier = modifier

  val color: Long = color

  val style: TextStyle = style

  val overflow: Int = overflow

  val maxLines: Int = maxLines

  val minLines: Int = minLines

  val onClick: (String) -> kotlin.Unit = onClick

  override fun invoke(composer: Composer, flags: Int) {
    // The mask passed on is built from the constant 1 rather than from a stored field, so it is
    // the same for every instance.
    val updatedChanged = updateChangedFlags(1)
    texts.H3SemiBold_F5m13Xk(text, modifier, this.color,
        style, this.overflow, this.maxLines, this.minLines, this.onClick, composer, updatedChanged)
  }
}
