/*
 * Holds the inputs for PreviewWeighting, namely a scope, label, enabled flag, price parts and
 * three layout references, and calls it when the lambda is invoked during composition.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.BatteryButtons

internal class PreviewWeightingContent(
    private val scope: ConstraintLayoutScope,
    private val label: String,
    private val isEnabled: Boolean,
    private val parts: BatteryButtons.PriceParts,
    private val firstReference: ConstrainedLayoutReference,
    private val secondReference: ConstrainedLayoutReference,
    private val thirdReference: ConstrainedLayoutReference,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The three references are passed in first, second, third order; because they share a
        // type, swapping them would still compile while changing which element is anchored where.
        PreviewWeighting(
            scope,
            label,
            isEnabled,
            parts,
            firstReference,
            secondReference,
            thirdReference
        )
    }
}
