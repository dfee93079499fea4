/*
 * Lazily creates, once, a composable item lambda for a lazy list of related goods.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass

internal val relatedGoodsItemLambda: (@Composable LazyItemScope.(Int) -> Unit) by lazy {
    {
        // Every index gets the same MiniVerticalProductCarcass, since the Int argument is never
        // read.
        MiniVerticalProductCarcass()
    }
}
