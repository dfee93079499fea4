/*
 * Shows a full-width headline as a lazy-list item. It takes its text from the
 * R.string.lp_core_listing_show_may_be_interest resource and draws it through Texts.Headline on
 * the primary background.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun LazyItemScope.ItemsSubtitle() {
    // Padding is largeSpacing at start, end and bottom but zero at the top, so the headline
    // touches the item's top edge; background comes before padding in the chain, so it also fills
    // the padded area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary)
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = 0.dp,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Texts.Headline(
            text = stringResource(id = R.string.lp_core_listing_show_may_be_interest),
        )
    }
}
