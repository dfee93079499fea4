/*
 * Renders one bordered 35 dp ProductIcon for a lazy-list item. The image URL comes from the
 * captured icon's item at the given index, and content, tint and background pass through
 * unchanged.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState

private class AchievementIconItemLambda(val icon: AchievementsProductIcon, val content: @Composable () -> Unit, val tint: Color, val background: Color) : Function4<LazyItemScope?, Int, Composer?, Int, Unit> {
  override operator fun invoke(scope: LazyItemScope?, index: Int, composer: Composer?, changed: Int) {
    // The index must lie within icon.items, or the list lookup throws. The same index is also
    // handed to ProductIcon itself.
    ProductIcon(bordered = true, imageUrl = icon.items[index].imageUrl, size = ProductIconState.Size.Dp35, content = content, index = index, tint = tint, background = background)
}
}
