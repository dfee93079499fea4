/*
 * Holds the arguments of one texts.FootnoteBold_F5m13Xk call and repeats it with the same values
 * on every invoke with a Composer.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

class TextsLambda8(
    texts: Texts,
    text: CharSequence,
    modifier: Modifier,
    color: Long,
    style: TextStyle,
    overflow: Int,
    maxLines: Int,
    textAlign: TextAlign,
    minLines: Int,
    onClick: (String) -> kotlin.Unit,
    changed: Int,
    defaults: Int,
): kotlin.Function2<Composer, Int, kotlin.Unit> {
  val texts: Texts = texts

  val text: CharSequence = text

  val modifier: Modifier = modifier

  val color: Long = color

  val style: TextStyle = style

  val overflow: Int = overflow

  val maxLines: Int = maxLines

  val textAlign: TextAlign = textAlign

  val minLines: Int = minLines

  val onClick: (String) -> kotlin.Unit = onClick

  val changed: Int = changed

  val defaults: Int = defaults

  override fun invoke(composer: Composer, flags: Int) {
    // Bit 0 is ORed into the stored mask before updateChangedFlags, and defaults is forwarded as
    // is.
    val updatedChanged = updateChangedFlags(this.changed or 1)
    // The composer is slotted after onClick and ahead of both masks, matching the callee's
    // positional parameters, and textAlign sits between maxLines and minLines.
    texts.FootnoteBold_F5m13Xk(text, modifier, this.color,
        style, this.overflow, this.maxLines, textAlign, this.minLines,
        onClick, composer, updatedChanged, defaults)
  }
}
