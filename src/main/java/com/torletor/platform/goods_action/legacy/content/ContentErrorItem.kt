/*
 * Renders the listing error state as a lazy-list item through ErrorScreen. The title, subtitle and
 * loading flag come from the error's view state. The button text comes from a string resource, and
 * its action is the error's onClick listener.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.error.android.error.ErrorScreen
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.LocalAppColors
import com.icemobile.lenta.prod.R

/**
 * Holds an error entry that already pairs a view state with its listeners. Nothing needs to be
 * wired in here.
 */
internal class ContentErrorItem(
    private val error: ListingViewStateWithListeners.Error
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val viewState = error.viewState

        // The fixed height of 420 dp gives the error block a set size in the list, whatever its
        // text. The background is drawn in the theme's primary color.
        ErrorScreen(
            modifier = Modifier
                .height(420.dp)
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
            title = viewState.title,
            subtitle = viewState.subtitle,
            buttonText = stringResource(R.string.lp_core_listing_android_update),
            isLoading = viewState.isLoading,
            onAction = error.listeners.onClick,
        )
    }
}
