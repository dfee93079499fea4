/*
 * Draws a loading placeholder for a list of cart rows: a short title bar followed by product-row
 * skeletons made of colored rounded boxes. ItemsCarcassBlockContent stacks the title and three
 * PreviewCarcass rows. Every row bar takes its fill from the State<Color> passed in. That value is
 * read during composition, so when the state changes the rows recompose with the new color.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.loading

@Composable
fun ItemsCarcassBlockContent(state: State<Color>) {
    val modifier = Modifier.fillMaxWidth().padding(
        horizontal = LocalAppDimens.current.largeSpacing,
        vertical = 0.dp
    )
    // The column already insets its content by largeSpacing on each side, and each PreviewCarcass
    // adds the same horizontal padding again, so the row bars sit 2 × largeSpacing in from the
    // column's outer edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title bar is styled by the uikit loading() modifier rather than by the state color
        // the rows use.
        Box(
            modifier = Modifier.height(20.dp).width(86.dp).loading()
        )
        (0..2).forEach {
            PreviewCarcass(state)
        }
    }
}

@Composable
fun PreviewCarcass(state: State<Color>) {
    val height = LocalAppDimens.current.horizontalProductPreview.height
    // Padding comes after height, so it eats into the fixed height: the content area is height
    // minus 38dp.
    val modifier = Modifier.height(height)
        .fillMaxWidth(fraction = 1f).padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 19.dp
        )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.fillMaxHeight(1f).width(100.dp).background(
                state.value,
                LocalAppShapes.current.buttonShape
            )
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Weight 1f gives this column all the width left after the 100dp box and the 8dp spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(1f).height(16.dp).background(
                    state.value,
                    LocalAppShapes.current.buttonShape
                )
            )
            Spacer(modifier = Modifier.size(4.dp))
            Box(
                modifier = Modifier.width(120.dp).height(16.dp).background(
                    state.value,
                    LocalAppShapes.current.buttonShape
                )
            )
            // The weighted spacer takes the leftover height, which pushes the bottom row down to
            // the bottom edge of the content area.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This bar overrides the row's Top alignment and is centered against the 40dp box,
                // so it sits (40 − 16) / 2 = 12dp down.
                Box(
                    modifier = Modifier.weight(1f).height(16.dp).align(Alignment.CenterVertically)
                        .background(
                            state.value,
                            LocalAppShapes.current.buttonShape
                        )
                )
                Spacer(modifier = Modifier.width(10.dp))
                Box(
                    modifier = Modifier.width(144.dp).height(40.dp).background(
                        state.value,
                        LocalAppShapes.current.buttonShape
                    )
                )

            }
        }
    }
}
