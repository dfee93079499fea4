/*
 * Captures text, a flag, BatteryButtons price parts and two layout references, then renders them
 * through PreviewEconomy within the stored ConstraintLayoutScope each time the composable is
 * invoked. Nothing is computed here, and the arguments pass through as given.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.torletor.uikit.components.BatteryButtons

internal class MaxiVerticalBadgeListListingProductPreviewEconomyContent(
    private val scope: ConstraintLayoutScope,
    private val text: String,
    private val flag: Boolean,
    private val parts: BatteryButtons.PriceParts,
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewEconomy(text, flag, parts, reference, reference1)
    }
}
