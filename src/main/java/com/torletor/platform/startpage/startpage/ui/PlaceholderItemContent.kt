/*
 * Builds the lazy-list item content for a listing placeholder, drawing the shared Placeholder
 * composable on a rectangular backgroundPrimary fill.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.Placeholder
import com.torletor.uikit.LocalAppColors

/**
 * Returns a lambda, so the colour is read from LocalAppColors when the item composes.
 */
internal fun placeholderItemContent(
    placeholder: ListingViewStateWithListeners.Placeholder,
): @Composable LazyItemScope.() -> Unit = {
    Placeholder(
        placeholder,
        Modifier.background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
    )
}
