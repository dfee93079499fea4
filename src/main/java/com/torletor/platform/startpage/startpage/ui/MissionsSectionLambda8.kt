package com.torletor.platform.startpage.startpage.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.mergeLocalGoodsForShowing

// [kind] 0 redraws the mission skeleton, anything else merges local goods of the cart state.
private class MissionsSectionLambda8 : Function2<Any?, Any?, Any?> {
  val kind: Int

  /**
   * The no-argument constructor selects the cart-merge variant.
   */
  constructor() {
    kind = 1
  }

  // The argument only tells this constructor apart; it always selects the skeleton variant.
  constructor(@Suppress("UNUSED_PARAMETER") marker: Int) {
    kind = 0
  }

  override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
    0 -> {
      // Here first must be a Composer; second is ignored and Unit is returned.
      MissionSkeleton(first as Composer, updateChangedFlags(1))
      Unit
    }

    else -> {
      // Here first must be a CartFinishState; second is ignored and the merged goods are returned.
      val state = first as CartFinishState
      state.cartState.mergeLocalGoodsForShowing()
    }
  }
}
