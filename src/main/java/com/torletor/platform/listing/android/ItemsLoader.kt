/*
 * Shows a progress indicator as a lazy-list item. A full-size Box, padded 12dp horizontally and
 * 20dp vertically, holds a CircularProgressIndicator whose size, stroke width and colour come from
 * the app's dimens and colours locals.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun LazyItemScope.ItemsLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The align(Center) modifier overrides the parent's TopStart contentAlignment, so the
        // indicator sits centred inside the padded area.
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}
