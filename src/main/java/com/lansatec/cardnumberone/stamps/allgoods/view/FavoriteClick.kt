/*
 * Forwards a favorite-icon tap as a Favorites.OnClick effect for the goods id the card passes in.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

class FavoriteClick(private val effect: (StampsAllGoodsEffect) -> Unit) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    effect(StampsAllGoodsEffect.Favorites.OnClick(goodsId))
  }
}
