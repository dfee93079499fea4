/*
 * Replays a Texts call with its modifier and CartState.LeftContent.Texts content when Compose
 * recomposes its scope.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.common.viewstates.CartState

class StickyBottomButtonsLambda6(
    val modifier: Modifier,
    val content: CartState.LeftContent.Texts,
    val changed: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    // Texts takes a single flag word, built from changed with its low bit set.
    Texts(
      modifier,
      content,
      composer,
      updateChangedFlags(changed or 1)
      )
  }
}
