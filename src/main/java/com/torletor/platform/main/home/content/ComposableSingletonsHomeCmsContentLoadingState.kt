/*
 * Placeholders shown while home CMS content loads: a square banner, a link and a product card.
 * Each is lazy-item content that takes an Int, which the bodies ignore.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass
import com.torletor.uikit.extensions.loading
import androidx.compose.ui.unit.dp

/**
 * Modifier order matters: each padding shrinks the area the next loading() draws on. This gives
 * three nested shimmer layers of 104, 100 and 96dp.
 */
internal val homeCmsLoadingBannerSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    Box(
        Modifier
            .size(104.dp)
            .loading()
            .padding(2.dp)
            .loading()
            .padding(2.dp)
            .loading()
    )
}

internal val homeCmsLoadingLinkSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    DrawLinkSkeleton()
}

internal val homeCmsLoadingProductSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
    MiniVerticalProductCarcass()
}
