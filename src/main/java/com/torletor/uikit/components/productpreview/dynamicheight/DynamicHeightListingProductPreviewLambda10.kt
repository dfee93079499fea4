/*
 * Wraps a PreviewEconomy call as composable slot content, with its title, active flag and price
 * parts fixed at construction.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable

import com.torletor.uikit.components.BatteryButtons

internal class DynamicHeightListingProductPreviewLambda10(private val parts: BatteryButtons.PriceParts, private val title: String, private val isActive: Boolean) : @Composable () -> Unit {

    /**
     * Arguments are passed by name, so their order here need not match the constructor.
     */
    @Composable
    override fun invoke() {
        PreviewEconomy(
            title = title,
            isActive = isActive,
            parts = parts,
        )
    }
}
