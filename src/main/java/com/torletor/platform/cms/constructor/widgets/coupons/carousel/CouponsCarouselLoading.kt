package com.torletor.platform.cms.constructor.widgets.coupons.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.components.coupon.CouponsListItemLoading

/**
 * The receiver and Int parameter fit the item-content slot of a lazy list, so this can fill a row
 * of placeholders; the index is ignored, so every item is identical.
 */
internal val CouponsCarouselLoadingItem: @Composable LazyItemScope.(Int) -> Unit = {
    Box(modifier = Modifier.wrapContentSize()) {
        CouponsListItemLoading(
            modifier = Modifier.size(
                width = 124.dp,
                height = 240.dp
            )
        )
    }
}
