/*
 * Lazily creates, once, a composable lazy-list item lambda that draws a
 * MiniVerticalProductCarcass.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass

internal val alsoBuyGoodsItemLambda: (@Composable LazyItemScope.(Int) -> Unit) by lazy {
    {
        // The Int index is ignored, so every item renders identically.
        MiniVerticalProductCarcass()
    }
}
