package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Forwards stampsLink, which may be null, unchanged to StampsChip.
 */
class StampsChipContent(
    private val stampsLink: String?,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StampsChip(modifier = modifier, stampsLink = stampsLink)
    }
}
