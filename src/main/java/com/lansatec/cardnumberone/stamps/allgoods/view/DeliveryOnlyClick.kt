/*
 * Forwards a delivery-only battery tap, with the goods id and its Long value, as an
 * OpenDeliveryOnlyBottomSheet navigation effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

class DeliveryOnlyClick(
  private val effect: (StampsAllGoodsEffect) -> Unit,
) : (String, Long) -> Unit {
  override fun invoke(goodsId: String, value: Long) {
    effect(StampsAllGoodsEffect.Navigation.OpenDeliveryOnlyBottomSheet(goodsId, value))
  }
}
