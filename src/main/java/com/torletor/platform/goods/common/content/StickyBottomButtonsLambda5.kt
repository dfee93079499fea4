/*
 * Keeps the arguments of a LeftContent call, the CartState.LeftContent content, eight display
 * switches and onInfoClick, so Compose can rerun LeftContent with them on recomposition.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.common.viewstates.CartState

class StickyBottomButtonsLambda5(
    val content: CartState.LeftContent,
    val fitToWidth: Boolean,
    val showDiff: Boolean,
    val showPriceWithoutVat: Boolean,
    val withLabelPadding: Boolean,
    val withLeftTopPrice: Boolean,
    val showPriceWithoutVatText: Boolean,
    val hasLeftBottomPrice: Boolean,
    val showLeftBottomPriceUnits: Boolean,
    val onInfoClick: () -> Unit,
    val changed: Int,
    val changed1: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    // Two flag words follow the composer: changed with its low bit set by or 1, and changed1, each
    // passed through updateChangedFlags in that order.
    LeftContent(
      content,
      fitToWidth,
      showDiff,
      showPriceWithoutVat,
      withLabelPadding,
      withLeftTopPrice,
      showPriceWithoutVatText,
      hasLeftBottomPrice,
      showLeftBottomPriceUnits,
      onInfoClick,
      composer,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1)
      )
  }
}
