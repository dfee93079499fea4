/*
 * Shows a horizontally scrolling row of badges, with one BadgesImages item per list entry and the
 * scroll position held in a LazyListState that the caller supplies. Each badge takes its title,
 * colours, icon, deeplink and modal from its entry, and the two optional click callbacks are
 * passed unchanged to every badge.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun BadgesImageRow(
    list: List<BadgesImage>,
    state: LazyListState,
    badgeSize: BadgesImagesSize,
    onLabelClickDeeplink: ((String, String) -> Unit)? = null,
    onLabelClickBottomSheet: ((String?, BadgesImage.Modal, String) -> Unit)? = null
) {

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // Returning zero consumes none of the available delta before the row scrolls, so the
            // whole delta is left for the row and the rest of the nested scroll chain.
            return Offset.Zero
        }
    }

    // The test tag lets UI tests find the row, and items sit 4 dp apart inside horizontal padding
    // taken from the app dimensions.
    LazyRow(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .nestedScroll(nestedScrollConnection)
            .testTag("BadgesImageRow"),
        state = state,
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // When an entry gives no text colour, the theme's primary background colour is used, and
        // the entry's deeplink is passed as the badge key.
        items(list) { image ->
            BadgesImages(
                text = image.title,
                size = badgeSize,
                color = image.backgroundColor(),
                textColor = image.textColor()
                    ?: LocalAppColors.current.backgroundPrimary,
                onTextClick = onLabelClickDeeplink,
                onModalClick = onLabelClickBottomSheet,
                icon = image.icon,
                key = image.deeplink,
                modal = image.modal,
            )
        }
    }
}
