/*
 * Forwards a pickup-only battery tap, with goods id and Long value, as an
 * OpenPickupOnlyBottomSheet navigation effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

class PickupOnlyClick(
  private val effect: (StampsAllGoodsEffect) -> Unit,
) : (String, Long) -> Unit {
  override fun invoke(goodsId: String, value: Long) {
    effect(StampsAllGoodsEffect.Navigation.OpenPickupOnlyBottomSheet(goodsId, value))
  }
}
