/*
 * Runs WithSubscription again on recomposition; it captures nothing, so the only flag word passed
 * is updateChangedFlags(1).
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StickyBottomButtonsLambda24() : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    WithSubscription(composer, updateChangedFlags(1))
  }
}
