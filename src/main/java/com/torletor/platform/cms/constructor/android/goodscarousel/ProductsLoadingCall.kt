/*
 * Wraps a ProductsLoading call as a composable without parameters that draws with the captured
 * padding.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class ProductsLoadingCall(
    private val padding: PaddingValues,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductsLoading(padding = this.padding)
    }
}
