/*
 * Forwards a favorites button click for a goods id to the callback as a promo details effect.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect

internal class FavoritesClickEffect(
  private val function: (Any) -> Unit,
) : (String) -> Unit {
  override fun invoke(goodsId: String) {
    function(PersonalPromoDetailsEffect.Favorites.OnClick(goodsId = goodsId))
  }
}
