/*
 * Placement step that hands the placing of children to the constraint measurer, using the
 * placeables already built for each measurable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.banners

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class BannersDrawBannerLayoutLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: LinkedHashMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
    // Assumes placeableMap was filled during measurement, before placement runs.
    with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
