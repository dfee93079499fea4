/*
 * Forwards a chosen quantity discount, given by its index, together with the goods id to the
 * callback as a promo details effect.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class SelectQuantityDiscountEffect(
  private val function: (Any) -> Unit,
) : (Int, String) -> Unit {
  override fun invoke(discount: Int, goodsId: String) {
    function(
      PersonalPromoDetailsEffect.QuantityDiscount.SelectQuantityDiscount(
        index = discount,
        goodsId = goodsId
      )
    )
  }
}
