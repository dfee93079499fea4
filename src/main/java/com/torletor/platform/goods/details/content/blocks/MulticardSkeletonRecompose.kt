/*
 * Composable lambda that renders SkeletonTwoAttr, handing the stored modifier over as its padding
 * argument.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class MulticardSkeletonRecompose(
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SkeletonTwoAttr(padding = modifier)
    }
}
