/*
 * Places the children after measurement by letting the Measurer2 run performLayout in the
 * placement scope. It needs the same measurer, measurables and map used in the measure pass,
 * because that map holds the placeables to position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

@Suppress("FunctionNaming", "LambdaParameterNaming")
internal class SmallestVerticalProductPreviewPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable?>,
) : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        with(measurer) { scope.performLayout(
            measurables = measurables,
            placeableMap = placeableMap,
        ) }
    }
}
