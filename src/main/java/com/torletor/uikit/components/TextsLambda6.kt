/*
 * Keeps every argument for texts.Caption1MediumStrikethrough_ByTCBIQ, including fontSize and a
 * second changed mask, and issues that call each time it is invoked with a Composer. Fields are
 * set once in the constructor, so repeated invokes pass identical values.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

class TextsLambda6(
    overflow: Int,
    maxLines: Int,
    minLines: Int,
    changed: Int,
    changed1: Int,
    defaults: Int,
    color: Long,
    fontSize: Long,
    modifier: Modifier,
    style: TextStyle,
    textAlign: TextAlign,
    texts: Texts,
    text: CharSequence,
    onClick: (String) -> kotlin.Unit,
): kotlin.Function2<Composer, Int, kotlin.Unit> {
  val texts: Texts = texts

  val text: CharSequence = text

  val modifier: Modifier = modifier

  val color: Long = color

  val style: TextStyle = style

  val overflow: Int = overflow

  val maxLines: Int = maxLines

  val textAlign: TextAlign = textAlign

  val fontSize: Long = fontSize

  val minLines: Int = minLines

  val onClick: (String) -> kotlin.Unit = onClick

  val changed: Int = changed

  val changed1: Int = changed1

  val defaults: Int = defaults

  override fun invoke(composer: Composer, flags: Int) {
    // Only the first mask has bit 0 set, and the second reaches updateChangedFlags unchanged.
    val updatedChanged = updateChangedFlags(this.changed or 1)
    val updatedChanged1 = updateChangedFlags(this.changed1)
    // The callee takes its Int arguments first and text and onClick last, and color and fontSize
    // are both Long, so keep them in this order.
    texts.Caption1MediumStrikethrough_ByTCBIQ(this.overflow, this.maxLines,
        this.minLines, updatedChanged, updatedChanged1, this.defaults, this.color, this.fontSize,
        composer, this.modifier, this.style, this.textAlign, text, onClick)
  }
}
