/*
 * Shows a loading spinner as a lazy list item. The spinner takes its size and stroke width from
 * the theme dimensions and its color from the theme's main primary color.
 */
package com.torletor.platform.orderhistory.items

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
fun LazyItemScope.OrderItemsLoader() {
    // The box fills the item, and its 20 dp top and bottom padding leaves room around the spinner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp,
                top = 20.dp,
                end = 0.dp,
                bottom = 20.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Its own align(Alignment.Center) overrides the box's TopStart content alignment, so the
        // spinner ends up centered.
        CircularProgressIndicator(
            Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}
