/*
 * Shows the listing error screen, pushed down by the caller's top padding. Its title, subtitle and
 * loading state come from the view state. Its button uses the fixed update string and calls the
 * listeners' onClick.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R

@Composable
internal fun Error(
    error: ListingViewStateWithListeners.Error,
    errorTopPadding: Dp,
) = with(error) {
    with(viewState) {
        ErrorScreen(
            modifier = Modifier.padding(top = errorTopPadding),
            title = title,
            subtitle = subtitle,
            buttonText = stringResource(R.string.lp_core_listing_android_update),
            isLoading = isLoading,
            onAction = listeners.onClick
        )
    }
}
