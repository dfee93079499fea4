/*
 * Draws a 146dp square with the theme's button shape and primary background. Inside it sits a
 * padded column of loading() boxes: an 80dp-tall full-width block, then a row with two stacked
 * short bars on the left and a 40dp square pushed to the right.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.loading

@Composable
internal fun LazyItemScope.RecommendationsPlaceholder() {
    // The size is fixed at 146dp both ways, so the inner column is laid out within this square
    // less mediumSpacing on each side, and Center places it if it is smaller.
    Box(
        modifier = Modifier
            .size(146.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = LocalAppShapes.current.buttonShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .padding(LocalAppDimens.current.mediumSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth(1f) spans the column's available width, which is the 146dp square less
            // its padding.
            Box(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth(1f)
                    .loading(),
            )
            Row(
                modifier = Modifier.padding(top = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bars are stacked with smallSpacing between them, and the second bar's height
                // is largeSpacing rather than a fixed dp.
                Column(
                    verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(modifier = Modifier
                        .height(13.dp)
                        .width(55.dp)
                        .loading())
                    Box(modifier = Modifier
                        .height(LocalAppDimens.current.largeSpacing)
                        .width(71.dp)
                        .loading())
                }
                // weight(1f) gives the spacer all the row width left after the bar column and the
                // 40dp square, which pushes the square to the row's end.
                Spacer(modifier = Modifier.fillMaxWidth(1f).weight(1f))
                // Only this box passes a cornerRadius (mediumSpacing) to loading(); every other
                // box here calls it with no argument.
                Box(modifier = Modifier
                    .size(40.dp)
                    .loading(cornerRadius = LocalAppDimens.current.mediumSpacing))
            }
        }
    }
}
