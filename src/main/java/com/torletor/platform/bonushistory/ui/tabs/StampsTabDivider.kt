/*
 * Draws a 1 dp divider in the theme's secondary background colour, and can only be called inside a
 * lazy list item.
 */
package com.torletor.platform.bonushistory.ui.tabs

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

/**
 * Height and colour match BonusesTabDivider, so changing only one of them makes the two tabs look
 * different.
 */
@Composable
context(_: LazyItemScope)
internal fun StampsTabDivider() {
    Divider(
        modifier = Modifier.height(1.dp),
        color = LocalAppColors.current.backgroundSecondary,
    )
}
