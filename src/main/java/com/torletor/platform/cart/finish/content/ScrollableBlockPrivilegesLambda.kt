package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.cart.finish.CartFinishViewState

class ScrollableBlockPrivilegesLambda(private val state: CartFinishViewState) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override operator fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // The body is skipped as a whole group when the composer reports no change and skipping is
    // allowed.
    if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
      CartPrivilegesBlock(state.privilegesViewState, composer, 0)
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
