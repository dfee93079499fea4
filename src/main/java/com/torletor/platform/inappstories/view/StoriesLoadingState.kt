/*
 * Shows a placeholder row for the stories block while it loads: four circular 68dp shimmer boxes
 * in a fixed row on the primary background.
 */
package com.torletor.platform.inappstories.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun StoriesLoadingState() {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .scrollEnabled(enabled = false)
            .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
            .padding(
                vertical = 10.dp
            ),
        contentPadding = PaddingValues(start = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The item count is fixed at four. Each box's 4dp end padding adds to the row's 4dp
        // spacing, so neighbouring circles sit 8dp apart.
        items(4) { _ ->
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .customShimmerEffect(
                        shape = CustomShape.Circle,
                        size = Size(68.dp, 68.dp),
                    )
            )
        }
    }
}
