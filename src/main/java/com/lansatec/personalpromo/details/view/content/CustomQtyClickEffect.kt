/*
 * Forwards a custom quantity click for a goods id to the callback as a SKU effect.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.SkusEffect

internal class CustomQtyClickEffect(
  private val function: (Any) -> Unit,
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    function(SkusEffect.CustomQtyClick(goodsId = goodsId))
  }
}
