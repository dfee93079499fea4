/*
 * Draws the same placeholder box in every lazy list item slot, because the item scope and index
 * are ignored.
 */
package com.torletor.uikit.components.banners

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.loading

// Loading placeholder shown in place of a banner item
class BannersLambda9 : @Composable (LazyItemScope, Int) -> Unit {
    @Composable()
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // aspectRatio sets width to height times 2.194366, so a 100 dp tall item is about 219 dp
        // wide. The loading effect uses the theme's secondary background colour with ease-out
        // easing and the same 16 dp value as the rounded clip.
        Box(
            modifier = Modifier.aspectRatio(2.194366f)
                .fillMaxHeight()
                .loading(AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0), 16.dp)
                .clip(RoundedCornerShape(16.dp)),
        )
    }
}
