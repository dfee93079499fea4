/*
 * Wraps a goods id in a navigation effect for the blocking-for-sale sheet and passes it to the
 * callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

internal class BlockingForSaleSheetEffect(
  private val function: (Any) -> Unit,
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    function(
      NavigationEffect.BlockingForSaleSheet(
        goodsId = goodsId
      )
    )
  }
}
