/*
 * Holds two composable lambdas as single shared instances for lazy carousel item slots.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass

internal object ComposableSingletonsProductsCarousel {

    /**
     * The index is ignored, so every slot shows the same carcass.
     */
    @JvmField
    val productCarcassItem: @Composable LazyItemScope.(index: Int) -> Unit = {
        MiniVerticalProductCarcass()
    }

    @JvmField
    val nextPageItem: @Composable LazyItemScope.() -> Unit = {
        CarouselNextPageItem()
    }
}
