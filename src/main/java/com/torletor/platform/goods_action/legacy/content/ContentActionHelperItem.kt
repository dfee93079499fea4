/*
 * Renders a lazy-list item that shows a non-clickable info note, with its text picked from a map
 * by the given delivery type. The item scope passed to invoke is not used. The note is padded
 * using app dimensions so that it sits above the sticky bottom bar.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.NonClickArea

/**
 * Is itself the composable item content, so an instance can be handed straight to a lazy list as
 * the body of an item.
 */
internal class ContentActionHelperItem(
    private val texts: Map<DeliveryType, String>,
    private val deliveryType: DeliveryType
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val appDimens = LocalAppDimens.current
        // The bottom padding is the sticky bar height plus the usual spacing, which keeps the note
        // clear of the bar. A delivery type missing from the map gives empty text rather than
        // null.
        NonClickArea(
            modifier = Modifier
                .padding(
                    start = appDimens.largeSpacing,
                    top = 0.dp,
                    end = appDimens.largeSpacing,
                    bottom = appDimens.stickyBottomBarHeight + appDimens.largeSpacing
                )
                .testTag("ActionHelper"),
            text = texts[deliveryType].orEmpty(),
            colors = NonClickAreaColors.Info,
        )
    }
}
