/*
 * Sends a navigation effect that opens goods details for the given id to the callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

internal class ToGoodsDetailsEffect(
  private val function: (Any) -> Unit,
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    function(NavigationEffect.ToGoodsDetails(goodsId = goodsId))
  }
}
