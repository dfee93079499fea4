/*
 * Turns an adult-verification request from a card into an AdultRequest navigation effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultAddGoodsRequest(
  private val effect: (StampsAllGoodsEffect) -> Unit
) : (String, Boolean) -> Unit {
  override fun invoke(goodsId: String, addAfterCheck: Boolean) {
    // Only when addAfterCheck is true does the request carry AddGoods(goodsId); otherwise it sends
    // Nothing and goodsId is dropped.
    effect(
      StampsAllGoodsEffect.Navigation.AdultRequest(
        if (addAfterCheck) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
      )
    )
  }
}
