/*
 * Keeps a Modifier and, when invoked from a composable, renders SkeletonSingleAttr with it as
 * padding.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SkeletonSingleAttrRestart(
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        SkeletonSingleAttr(
            padding = modifier,
        )
    }
}
