/*
 * Shows a centered loading spinner as an item of a lazy list. Its size, stroke width and color
 * come from the app theme's locals, so it matches the other loaders.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content.items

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
internal fun LazyItemScope.ActionBannerLoader() {
    // The box fills the space it is given, with 20 dp of padding above and below. Its content
    // alignment is top-start, but the spinner sets its own center alignment, which overrides it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.TopStart,
        content = {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(LocalAppDimens.current.buttonLoaderSize)
                    .align(Alignment.Center),
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                color = LocalAppColors.current.mainPrimary
            )
        }
    )
}
