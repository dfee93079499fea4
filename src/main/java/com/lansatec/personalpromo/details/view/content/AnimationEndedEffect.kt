/*
 * Reports to the wrapped callback that the favorites animation for a goods has ended, passing its
 * id and the favorite flag as a favorites effect.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class AnimationEndedEffect(
  private val function: (Any) -> Unit,
) : (String, Boolean) -> Unit {
  override fun invoke(goodsId: String, isFavorite: Boolean) {
    function(
      PersonalPromoDetailsEffect.Favorites.AnimationEnded(
        goodsId = goodsId,
        inFavorites = isFavorite
      )
    )
  }
}
