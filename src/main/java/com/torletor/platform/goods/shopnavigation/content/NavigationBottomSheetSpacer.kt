/*
 * Adds an empty full-width gap of mediumSpacing height, read from LocalAppDimens. The
 * LazyItemScope receiver limits calls to lazy list item content.
 */
package com.torletor.platform.goods.shopnavigation.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens

@Composable
fun LazyItemScope.NavigationBottomSheetSpacer() {
    Spacer(
        modifier = Modifier
            .height(LocalAppDimens.current.mediumSpacing)
            .fillMaxWidth()
    )
}
