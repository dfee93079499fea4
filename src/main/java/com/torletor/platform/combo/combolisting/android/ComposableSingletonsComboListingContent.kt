/*
 * Defines a reusable lazy-grid item that spans the full width and shows a centered loading
 * spinner, with its size, stroke width and color taken from the app's theme.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

// Full-width grid item with a centered progress indicator.
internal val comboListingLoadingItem: @Composable LazyGridItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Dimensions and color are read from LocalAppDimens and LocalAppColors when this composes,
        // so they follow whatever values the enclosing composition provides.
        CircularProgressIndicator(
            modifier = Modifier.size(LocalAppDimens.current.buttonLoaderSize),
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
            color = LocalAppColors.current.mainPrimary,
        )
    }
}
