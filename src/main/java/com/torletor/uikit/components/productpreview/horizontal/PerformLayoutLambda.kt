/*
 * Runs the measurer's placement step in the given placement scope, passing the measurables and the
 * placeables already measured for them; the file-level suppression turns off visibility errors for
 * these references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

private class PerformLayoutLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called on the placement scope as an extension available only with the
        // measurer as receiver.
        with(measurer) {
            scope.performLayout(
                measurables,
                placeableMap,
            )
        }
    }
}
