/*
 * Sends the SKU first-page request effect to the callback each time it is invoked.
 */
package com.lansatec.personalpromo.details.view.content

import com.lansatec.personalpromo.details.mvi.effects.SkusEffect

internal class FirstPageRequest(
  private val function: (Any) -> Unit,
) : () -> Unit {
  override fun invoke() {
    function(SkusEffect.FirstPage.Request)
  }
}
