/*
 * Turns a goods id into an adult-check navigation effect whose pending operation opens that goods,
 * and passes the effect to the wrapped callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class AdultRequestOpenGoods(
  private val function: (Any) -> Unit,
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    function(
      NavigationEffect.AdultRequest(
        operation = OperationBeforeAdultCheck.OpenGoods(
          goodsId = goodsId
        )
      )
    )
  }
}
