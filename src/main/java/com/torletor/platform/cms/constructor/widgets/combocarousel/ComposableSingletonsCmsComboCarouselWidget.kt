/*
 * Top-level composable lambdas for lazy list items: one draws the next-page item, the other a
 * product carcass and ignores the item index.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass

val nextPageItemLambda: @Composable LazyItemScope.() -> Unit = {
    CarouselNextPageItem()
}

val miniVerticalCarcassLambda: @Composable LazyItemScope.(Int) -> Unit = {
    MiniVerticalProductCarcass()
}
