/*
 * Composable function object that draws a multicard title from the captured string.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable

internal class BottomSheetLambda22(
    private val title: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MulticardTitle(title = title)
    }
}
