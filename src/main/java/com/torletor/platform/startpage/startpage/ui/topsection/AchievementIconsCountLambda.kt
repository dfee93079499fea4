/*
 * Renders an unbordered 35 dp ProductIconsCount badge whose number comes from the captured icon
 * list and curveSize.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.ProductIconsCount

private class AchievementIconsCountLambda(val icon: AchievementsProductIcon, val curveSize: Int, val tint: Color, val background: Color) : Function3<LazyItemScope?, Composer?, Int, Unit> {
  override operator fun invoke(scope: LazyItemScope?, composer: Composer?, changed: Int) {
    // With 7 items and curveSize 4 the badge receives 3. If curveSize exceeds the item count, the
    // negative result is passed on as is.
    ProductIconsCount(iconsCount = icon.items.size - curveSize, size = ProductIconState.Size.Dp35, bordered = false, tint = tint, background = background)
}
}
