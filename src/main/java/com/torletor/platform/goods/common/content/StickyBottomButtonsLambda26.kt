/*
 * Replays Card1 on recomposition; with no captured arguments, it passes only the composer and
 * updateChangedFlags(1).
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StickyBottomButtonsLambda26() : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    Card1(composer, updateChangedFlags(1))
  }
}
