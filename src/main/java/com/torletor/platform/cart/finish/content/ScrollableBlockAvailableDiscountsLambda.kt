/*
 * Wraps AvailableDiscountsLaunchedEffect as a composable callable that holds the loaded data,
 * event sink and changed flags, so the effect can run later with a given composer.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class ScrollableBlockAvailableDiscountsLambda(private val data: CartFinishLoadedData, private val onEvent: Function1<CartFinishEffect, Unit>, private val changed: Int) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, force: Int) {
    // Setting the low bit marks the call as forced before updateChangedFlags adjusts the flags;
    // the force argument itself is ignored.
    AvailableDiscountsLaunchedEffect(data, onEvent, composer, updateChangedFlags(changed or 1))
  }
}
