/*
 * Draws a loading skeleton made of placeholder blocks, each drawn with the uikit loading modifier.
 * The first row has two bars pushed to opposite edges. The second has four evenly spaced columns,
 * each a circle over a short bar. Both rows are emitted directly into the caller's layout, so the
 * caller decides how they stack.
 */
package com.lansatec.clubs.zooclub.content.statusblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun CommonLoading(
) {
    // The two padding calls add up, giving largeSpacing on the left, right and top of this row.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing
            )
            .padding(
                top = LocalAppDimens.current.largeSpacing,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 100x20dp bar sits at the start, and SpaceBetween pushes the smaller 46x16dp bar to
        // the far end.
        Box(
            modifier = Modifier
                .size(
                    width = 100.dp,
                    height = 20.dp
                )
                .loading(
                    cornerRadius = 12.dp
                )
        )
        Box(
            modifier = Modifier
                .size(
                    width = 46.dp,
                    height = 16.dp
                )
                .loading(
                    cornerRadius = 12.dp
                )
        )
    }
    // This row has no horizontal padding. SpaceEvenly spreads the four columns across the full
    // width, with equal gaps between them and at both edges.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                top = LocalAppDimens.current.largeSpacing
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Each of the four iterations adds one column.
        repeat(4) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The padding comes before size, so the bottom gap lies outside the 60dp block. A
                // 30dp corner radius is half of 60dp, which makes the block a circle.
                Box(
                    modifier = Modifier
                        .padding(
                            bottom = LocalAppDimens.current.mediumSpacing
                        )
                        .size(60.dp)
                        .loading(
                            cornerRadius = 30.dp,
                        )
                )
                // A 48x12dp bar sits under each circle, centred by the column's horizontal
                // alignment.
                Box(
                    modifier = Modifier
                        .size(
                            width = 48.dp,
                            height = 12.dp,
                        )
                        .loading(
                            cornerRadius = 12.dp
                        )
                )
            }
        }
    }
}
