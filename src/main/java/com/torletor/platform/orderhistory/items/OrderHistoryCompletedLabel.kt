/*
 * Shows the "completed" orders-history caption as footnote text in the theme's secondary text
 * color.
 */
package com.torletor.platform.orderhistory.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

/**
 * The LazyItemScope receiver means this can only be called from inside a lazy list item block.
 */
@Composable
fun LazyItemScope.OrderHistoryCompletedLabel() {
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.lp_cart_orders_history_completed),
        color = LocalAppColors.current.textSecondary,
    )
}
