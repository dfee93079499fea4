/*
 * Renders the retry button shown as the bottom list item after loading the next page fails, and
 * wires its click to the next-page error listener.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.uikit.components.Buttons

class NextPageErrorContent(
    private val viewState: ListingViewState.Items,
    private val withListeners: ListingViewStateWithListeners.Items,
) {
    /**
     * The cast requires bottomLoaderType to be NextPageLoadingItemType.Error whenever this item is
     * composed, otherwise it throws ClassCastException. Its isLoading flag drives the button's
     * loading state while a retry runs.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        val buttonText = stringResource(R.string.lp_core_listing_android_repeat)
        Buttons.SecondaryButton(
            modifier = Modifier.padding(vertical = 10.dp, horizontal = 12.dp),
            text = buttonText,
            isLoading = (viewState.bottomLoaderType as NextPageLoadingItemType.Error).isLoading,
            onClick = withListeners.listeners.onNextPageErrorClick
        )
    }
}
