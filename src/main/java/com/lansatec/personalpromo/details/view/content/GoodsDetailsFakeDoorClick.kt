/*
 * Sends a goods-details fake-door effect to the callback, reading the goods id on every call from
 * the view state given at construction.
 */
package com.lansatec.personalpromo.details.view.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class GoodsDetailsFakeDoorClick(
  private val function: (Any) -> Unit,
  // Dependency from outer scope
  private val state: GoodsDetailsViewState,
) : () -> Unit {
  override fun invoke() {
    function(GoodsDetailsEffect.FakeDoorPressed(goodsId = state.goodsId))
  }
}
