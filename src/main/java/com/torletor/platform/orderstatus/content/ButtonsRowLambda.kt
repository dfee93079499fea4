/*
 * Composable lambda that forwards its captured arguments to ButtonsRow, together with the composer
 * it is invoked with.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class ButtonsRowLambda(
  private val modifier: Modifier,
  private val onEffect: (OrderStatusEffect) -> Unit,
  private val enabled: Boolean,
  private val viewState: OrderStatusViewState,
  private val state: MutableState<*>,
  private val value: Long,
  private val changed: Int,
) : Function2<Composer?, Int, Unit> {
  public override operator fun invoke(composer: Composer?, i: Int) {
    // The incoming int is ignored, and the captured changed flags are passed with their lowest bit
    // set, so the same flags go out on every invocation.
    ButtonsRow(modifier, onEffect, enabled, viewState, state, value, composer,
        updateChangedFlags(changed or 1))
  }
}
