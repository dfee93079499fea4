/*
 * Opens the delivery-only sheet by sending a navigation effect with the goods id, and the limit
 * value as stock, to the callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

internal class OnlyDeliverySheetEffect(
  private val function: (Any) -> Unit,
) : (String, Long) -> Unit {
  override fun invoke(goodsId: String, limitValue: Long) {
    function(
      NavigationEffect.OnlyDeliverySheet(
        goodsId = goodsId,
        stock = limitValue
      )
    )
  }
}
