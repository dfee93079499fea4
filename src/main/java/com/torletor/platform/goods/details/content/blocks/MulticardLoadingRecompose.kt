/*
 * Composable lambda showing Loading with a skeleton count fixed at construction.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable

private class MulticardLoadingRecompose(
    private val count: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Loading(skeleton = count)
    }
}
