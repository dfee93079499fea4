/*
 * Draws a static placeholder for the screen while its data loads: a round avatar block, three
 * full-width rows, a short label block, three more rows and a final row. Each shape is a
 * fixed-size Box passed through the uikit loading modifier. Spacing comes from LocalAppDimens plus
 * a few fixed dp offsets.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun Loading() {
    // The Column's mediumSpacing gap sits between every child, so the explicit top paddings below
    // add to it rather than replace it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .onGloballyPositioned { coordinates ->
                coordinates.size
            },
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The circle clip comes before loading(), so the placeholder is drawn round.
        // CenterHorizontally overrides the Column's Start alignment for this child only.
        Box(
            modifier = Modifier
                .width(90.dp)
                .height(90.dp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally)
                .loading()
        )

        // First group of three 48dp full-width row placeholders.
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .loading()
                    .padding(top = LocalAppDimens.current.largeSpacing)
            )
        }

        // The 44dp top padding on this wrapper pushes the short 58x18dp block down, opening a gap
        // between the two row groups.
        Box(
            modifier = Modifier
                .padding(top = 44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .width(58.dp)
                    .height(18.dp)
                    .loading()
                    .padding(top = 44.dp)
            )
        }

        // Second group of three 48dp row placeholders.
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .loading()
            )
        }

        // The 53.5dp top padding separates the last full-width row from the group above it.
        Box(
            modifier = Modifier
                .padding(top = 53.5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .loading()
            )
        }
    }
}
