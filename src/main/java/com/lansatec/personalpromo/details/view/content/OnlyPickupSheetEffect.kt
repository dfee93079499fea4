/*
 * Opens the pickup-only sheet by sending a navigation effect with the goods id, and the limit
 * value as stock, to the callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

internal class OnlyPickupSheetEffect(
  private val function: (Any) -> Unit,
) : (String, Long) -> Unit {
  override fun invoke(goodsId: String, limitValue: Long) {
    function(
      NavigationEffect.OnlyPickupSheet(
        goodsId = goodsId,
        stock = limitValue
      )
    )
  }
}
