/*
 * Measure policy that stacks the order status content above optional banners, or shows a single
 * compact variant when the two would not fit. The default content is always subcomposed and
 * measured first. Its height in dp, plus bannersHeight, is compared against maxHeight, so both
 * fields are read as dp. Every chosen piece is measured with the incoming constraints, and the
 * layout uses their summed height and the maximum width.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.torletor.kmp.listing.middleware.chips.ChipsMiddlewareLambda
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class ContentMeasureLambda(
  private val density: Density,
  private val maxHeight: Float,
  private val bannersHeight: Float,
  private val state: OrderStatusViewState,
  private val context: Context,
  private val onEffect: (OrderStatusEffect) -> Unit,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
  public override operator fun invoke(
    scope: SubcomposeMeasureScope,
    constraints: Constraints,
  ): MeasureResult {
    val mainMeasure: Placeable =
      scope.subcompose("DefaultContent",
          composableLambdaInstance(
              402283579, true, DefaultContentLambda(state, context,
              onEffect))).first().measure(constraints)
    // For example, 200 dp of default content with 80 dp of banners and a 250 dp limit gives 280 >
    // 250, so the compact content is measured in its place.
    val mainHeight: Float = with(density) { mainMeasure.height.toDp() }.value
    // The compact content replaces both the default content and the banners when they don't fit together
    val placeables: List<Placeable> =
      if (mainHeight + bannersHeight > maxHeight) {
        listOf(scope.subcompose(
            "ContentCompat",
            composableLambdaInstance(
                1442173395, true,
                ContentCompatLambda(state, context, onEffect, bannersHeight))).first().measure(constraints))
      } else {
        // Banners are composed only for a positive bannersHeight. Otherwise listOfNotNull drops
        // the null, and only the default content remains.
        listOfNotNull(mainMeasure,
            if (bannersHeight > 0.0f) scope.subcompose(
                "Banners",
                composableLambdaInstance(
                    -369876999, true, ChipsMiddlewareLambda(1, state,
                    onEffect))).first().measure(constraints) else null)
      }

    return scope.layout(constraints.maxWidth
        , placeables.sumOf { it.height },
        emptyMap()) {
      // Placeables go top to bottom in list order, each starting where the previous one ends,
      // which matches the summed layout height.
      var y = 0
      placeables.forEach { placeable ->
        placeable.placeRelative(0, y)
        y += placeable.height
      }
    }
  }
}
