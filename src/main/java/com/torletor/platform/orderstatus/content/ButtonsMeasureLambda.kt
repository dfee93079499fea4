/*
 * Measure policy for a subcomposed buttons area that always composes and measures the default
 * buttons content, then swaps in the compact variant when the default is too tall. The constructor
 * field bannersHeight is the height limit, and the size state is only read here. The layout takes
 * the maximum width from the constraints and the height of whichever content was chosen, placed at
 * the top left.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class ButtonsMeasureLambda(
  private val size: MutableState<IntSize>,
  private val density: Density,
  private val bannersHeight: Float,
  private val viewState: OrderStatusViewState,
  private val context: Context,
  private val enabled: Boolean,
  private val onEffect: (OrderStatusEffect) -> Unit,
  private val onAction: (OrderStatusEffect) -> Unit,
  private val config: DesignConfig,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
  public override operator fun invoke(
    scope: SubcomposeMeasureScope,
    constraints: Constraints,
  ): MeasureResult {
    // The default content is subcomposed and measured even when the compact content ends up being
    // shown, because its height drives the choice.
    val mainMeasure: Placeable =
      scope.subcompose("DefaultContent",
          composableLambdaInstance(
              -1722674578, true, ButtonsDefaultContentLambda(viewState, context, enabled,
              onEffect, onAction, config))).first().measure(constraints)
    val sizeHeight: Int = size.value.height
    // This local shadows the constructor limit and holds the default content's measured height in
    // dp. For example, 300 px at density 2 gives 150 dp, which picks the compact content when the
    // limit is 120.
    val bannersHeight: Dp? = if (sizeHeight > 0) {
      with(density) { mainMeasure.height.toDp() }
    } else {
      null
    }
    // The compact content is used only once a size is known and the default content exceeds the limit
    val finalMeasure: Placeable = if (bannersHeight != null && bannersHeight.value
        > this.bannersHeight) {
      scope.subcompose("ContentCompat",
          composableLambdaInstance(892862814,
          true, ButtonsContentCompatLambda(viewState, context, onEffect))).first().measure(constraints)
    } else {
      mainMeasure
    }

    return scope.layout(constraints.maxWidth
        , finalMeasure.height, emptyMap()) {
      finalMeasure.placeRelative(0, 0)
    }
  }
}
