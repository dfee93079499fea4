/*
 * Fills a lazy-list item with the ui kit's MiniVerticalProductCarcass composable, passing it no
 * arguments or modifier.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass

@Composable
internal fun LazyItemScope.CarouselSelectionPlaceholder() {
    MiniVerticalProductCarcass()
}
