/*
 * Reports the end of a card's favorite-toggle animation, passing the goods id and the isFavorite
 * flag as a Favorites.AnimationEnded effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect

class FavoriteAnimationEnded(
  private val effect: (StampsAllGoodsEffect) -> Unit,
) : (String, Boolean) -> Unit {
  override fun invoke(goodsId: String, isFavorite: Boolean) {
    effect(StampsAllGoodsEffect.Favorites.AnimationEnded(goodsId, isFavorite))
  }
}
