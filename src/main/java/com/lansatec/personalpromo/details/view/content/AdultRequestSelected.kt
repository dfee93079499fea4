/*
 * Builds an adult-check navigation effect for a goods selection and passes it to the wrapped
 * callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class AdultRequestSelected(
  private val function: (Any) -> Unit,
) : (String, Boolean) -> Unit {
  override fun invoke(goodsId: String, addGoods: Boolean) {
    function(
      NavigationEffect.AdultRequest(
        operation = if (addGoods) {
          OperationBeforeAdultCheck.AddGoods(goodsId)
        } else {
          OperationBeforeAdultCheck.Nothing
        }
      )
    )
  }
}
