/*
 * Forwards a card's content tap as a ToGoodsDetails navigation effect for the goods id passed in.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

class OpenGoodsDetails(
  private val effect: (StampsAllGoodsEffect) -> Unit
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    effect(StampsAllGoodsEffect.Navigation.ToGoodsDetails(goodsId))
  }
}
