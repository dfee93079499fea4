/*
 * Stores the five arguments of a ThirdLine call so that call can be replayed with the same prices
 * and display switches when Compose recomposes its scope.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState

class StickyBottomButtonsLambda25(
    val prices: GoodsPricesViewState.TwoPrices,
    val leftTopPrice: Boolean,
    val showLeftTopPriceUnits: Boolean,
    val leftBottomPrice: Boolean,
    val showLeftBottomPriceUnits: Boolean,
    val changed: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    // ThirdLine takes one flag word, so only changed is used, with its low bit set by or 1 before
    // updateChangedFlags.
    ThirdLine(
      prices,
      leftTopPrice,
      showLeftTopPriceUnits,
      leftBottomPrice,
      showLeftBottomPriceUnits,
      composer,
      updateChangedFlags(changed or 1)
      )
  }
}
