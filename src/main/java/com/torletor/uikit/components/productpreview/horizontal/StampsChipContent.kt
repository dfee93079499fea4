/*
 * Captures a stamps text and modifier so that invoking this composable function value renders
 * StampsChip with them.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class StampsChipContent(
    private val stampsText: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StampsChip(stampsText = stampsText, modifier = modifier)
    }
}
