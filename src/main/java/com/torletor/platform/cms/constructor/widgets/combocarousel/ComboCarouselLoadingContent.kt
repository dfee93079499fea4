/*
 * Draws a placeholder carousel that takes no input and always shows the same layout. It has a
 * header row with two bars and a horizontal row of four 80 by 80 dp boxes. Spacing comes from
 * LocalAppDimens, and each box uses the loading modifier with alphaFrom 50.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun ComboCarouselLoadingContent() {
    // UI tests can find the placeholder through the tag ComboCarouselWidgetLoading.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ComboCarouselWidgetLoading"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween puts the 74 by 20 dp bar at the start and the 23 by 18 dp bar at the end,
        // with 14 dp of padding above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 14.dp,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val roundedCorners = LocalAppDimens.current.roundedCorners
            Box(
                modifier = Modifier
                    .size(
                        width = 74.dp,
                        height = 20.dp,
                    )
                    .loading(
                        alphaFrom = 50f,
                    )
            )
            val roundedCorners1 = LocalAppDimens.current.roundedCorners
            Box(
                modifier = Modifier
                    .size(
                        width = 23.dp,
                        height = 18.dp,
                    )
                    .loading(
                        alphaFrom = 50f,
                    )
            )
        }
        // The side gap is set as contentPadding rather than modifier padding. Scrolled boxes can
        // move into the gap, while the first box still lines up with the header.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.smallSpacing),
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(
                space = LocalAppDimens.current.mediumSpacing
            ),
        ) {
            // There are exactly four boxes, and they share one contentType, so the lazy row can
            // reuse their slots. Each box matches the 80 dp loading tail of the filled list.
            items(
                count = 4,
                contentType = { "ComboCarouselLoadingItem" },
            ) {
                Box(
                    modifier = Modifier
                        .size(
                            width = 80.dp,
                            height = 80.dp,
                        )
                        .loading(
                            alphaFrom = 50f,
                        )
                )
            }
        }
    }
}
