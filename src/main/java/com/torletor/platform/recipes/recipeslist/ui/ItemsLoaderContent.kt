/*
 * Shows a loading spinner as a lazy-list item that fills the item with 20 dp of vertical padding.
 * The color and sizes come from the app's composition locals, so the spinner follows the current
 * theme.
 */
package com.torletor.platform.recipes.recipeslist.ui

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
fun LazyItemScope.ItemsLoaderContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val colors = LocalAppColors.current
        val dimens = LocalAppDimens.current
        // align(Center) puts the spinner in the middle, overriding the Box's TopStart alignment
        // for this child.
        CircularProgressIndicator(
            modifier = Modifier
                .size(dimens.buttonLoaderSize)
                .align(Alignment.Center),
            color = colors.mainPrimary,
            strokeWidth = dimens.loaderStrokeWidth
        )
    }
}
