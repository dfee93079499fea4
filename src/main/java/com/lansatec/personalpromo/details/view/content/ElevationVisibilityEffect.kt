/*
 * Forwards a visibility flag to the callback as a goods-details tab bar effect that changes its
 * elevation visibility.
 */
package com.lansatec.personalpromo.details.view.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class ElevationVisibilityEffect(
  private val function: (Any) -> Unit,
) : (Boolean) -> Unit {
  override fun invoke(visible: Boolean) {
    function(GoodsDetailsEffect.TabBar.ChangeElevationVisibility(visible = visible))
  }
}
