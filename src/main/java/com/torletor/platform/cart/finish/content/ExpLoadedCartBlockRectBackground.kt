/*
 * Wraps lazy-item content in a full-width RectBackground using the theme's primary background
 * colour.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppColors

@Composable
private fun LazyItemScope.ExpLoadedCartBlockRectBackground(
    isDimmed: Boolean?,
    content: @Composable () -> Unit
) {
    // isDimmed is passed as topRound, and a null value is forwarded as is.
    RectBackground(
        modifier = Modifier.fillMaxWidth(),
        topRound = isDimmed,
        color = LocalAppColors.current.backgroundPrimary,
        content = { content() }
    )
}
