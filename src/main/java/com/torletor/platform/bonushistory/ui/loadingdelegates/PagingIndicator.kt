/*
 * Provides the two footer states of a paged list: a retry button when the next page fails to load
 * and a spinner while it loads. Both apply the same top and side padding from largeSpacing, so one
 * can replace the other in the same spot.
 */
package com.torletor.platform.bonushistory.ui.loadingdelegates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

/** Retry button shown when loading the next page fails. */
@Composable
fun PagingErrorButton(enabled: Boolean, onClick: () -> Unit) {
    // The label comes from a string resource, and the caller's enabled flag and click handler pass
    // straight to the themed secondary button.
    Buttons.SecondaryButton(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.bonus_history_paging_error_button),
        enabled = enabled,
        onClick = onClick
    )
}

/** Progress indicator shown while the next page is loading. */
@Composable
fun PagingIndicator() {
    // Reserves a box as tall as the theme's button height and centres the spinner in it.
    Box(
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .height(LocalAppDimens.current.buttonHeight),
        contentAlignment = Alignment.Center
    ) {
        // Spinner size, colour and stroke width all come from the theme, not from fixed values.
        CircularProgressIndicator(
            modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}
