/*
 * Packages the arguments of a TwoPrices call into a Function2 over Composer and Int, so the
 * Compose runtime can run that call again with the same values when its scope is recomposed.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState

class StickyBottomButtonsLambda23(
    val modifier: Modifier,
    val fitToTime: Boolean,
    val showContentUpdateTimer: Boolean,
    val fitBottomLine: Boolean,
    val prices: GoodsPricesViewState.TwoPrices,
    val leftTopPrice: Boolean,
    val showLeftTopPriceUnits: Boolean,
    val showRightTopPriceUnits: Boolean,
    val leftBottomPrice: Boolean,
    val showLeftBottomPriceUnits: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val changed1: Int
) : Function2<Composer, Int, Unit> {
  // Restarts TwoPrices with the captured arguments when its scope recomposes
  override fun invoke(composer: Composer, force: Int) {
    // The first flag word gets its low bit set with or 1 before updateChangedFlags, while changed1
    // goes through updateChangedFlags as it is; both words must follow the composer in this order.
    TwoPrices(
      modifier,
      fitToTime,
      showContentUpdateTimer,
      fitBottomLine,
      prices,
      leftTopPrice,
      showLeftTopPriceUnits,
      showRightTopPriceUnits,
      leftBottomPrice,
      showLeftBottomPriceUnits,
      onClick,
      composer,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1)
      )
  }
}
