/*
 * Bundles a measurer, its measurables and their placeable map into a placement lambda, so a layout
 * can place its children by handing all three to performLayout.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class AssemblyPriceConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // The map is held by reference, so its contents are read at placement time, not when this
        // object was built.
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
