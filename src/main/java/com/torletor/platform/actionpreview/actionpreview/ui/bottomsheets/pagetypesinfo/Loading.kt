/*
 * Draws a placeholder layout of fixed-size blocks, each shaped by the uikit loading modifier with
 * its own corner radius. An inner padded column stacks three blocks, a horizontal row then repeats
 * one block four times, and a final inset block closes the layout. It reads no state or
 * parameters, only theme dimensions.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.loading

@Composable
fun Loading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The padding sits on this inner column rather than on each block, so the three stacked
        // blocks share the same largeSpacing inset from the sheet edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Theme.dimens.largeSpacing),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(142.dp)
                    .loading(
                        cornerRadius = Theme.dimens.roundedCorners.sixteenDp
                    )
            )

            Spacer(modifier = Modifier.height(Theme.dimens.paddingDimensions.twentyFourDpSpacing))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .loading(
                        cornerRadius = Theme.dimens.roundedCorners.medium
                    )
            )

            Spacer(modifier = Modifier.height(Theme.dimens.paddingDimensions.twelveDpSpacing))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(
                        width = 160.dp,
                        height = 20.dp
                    )
                    .loading(
                        cornerRadius = Theme.dimens.roundedCorners.fiftyDp
                    )
            )

            Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
        }

        // Only the start edge is padded, so the first item lines up with the blocks above while
        // later items can run past the right edge.
        LazyRow(
            modifier = Modifier
                .padding(
                    start = Theme.dimens.largeSpacing
                )
        ) {
            // The count is fixed at four, so the row always shows the same block four times.
            items(4) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(48.dp)
                        .loading(
                            cornerRadius = Theme.dimens.roundedCorners.small
                        )
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        Box(
            modifier = Modifier
                .padding(Theme.dimens.largeSpacing)
                .fillMaxWidth()
                .height(84.dp)
                .loading(
                    cornerRadius = Theme.dimens.roundedCorners.small
                )
        )
    }
}
