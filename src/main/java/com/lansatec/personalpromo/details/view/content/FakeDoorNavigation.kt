/*
 * Passes the given text as the goods id of a fake-door navigation effect to the callback.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect

internal class FakeDoorNavigation(
  private val function: (Any) -> Unit,
) : (String) -> Unit {
  override fun invoke(text: String) {
    function(NavigationEffect.FakeDoorPressed(goodsId = text))
  }
}
