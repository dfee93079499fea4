/*
 * Draws a fixed-size placeholder outline of a recipe card: a tall rounded block above two shorter
 * rounded bars, all filled with the caller's color, on a full-width themed background. It keeps no
 * state, and every size is a fixed dp value, so the outline never changes with content.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes

/**
 * The caller's modifier comes first in the chain, so any padding it adds sits outside the themed
 * background.
 */
@Composable
fun RecipeCarcass(
    modifier: Modifier,
    color: Color
) {
    // The banner is 181 by 232 dp, and the bars below narrow to 153 and then 108 dp, giving a
    // stepped outline.
    val BannerSize = DpSize(width = 181.dp, height = 232.dp)
    val imageShape = RoundedCornerShape(size = 16.dp)
    val BarsShape = RoundedCornerShape(size = 10.dp)
    // The outer box fills the full width, and the column keeps only its content width, so any
    // spare width shows the theme background.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = LocalAppShapes.current.buttonShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .size(size = BannerSize)
                    .background(
                        color = color,
                        shape = imageShape
                    )
            )

            // The column's height is 232 + 10 + 16 + 4 + 16 = 278 dp.
            Spacer(
                modifier = Modifier
                    .size(size = 10.dp)
            )
            Box(
                modifier = Modifier
                    .size(width = 153.dp, height = 16.dp)
                    .background(
                        color = color,
                        shape = BarsShape
                    )
            )
            Spacer(
                modifier = Modifier
                    .size(size = 4.dp)
            )
            Box(
                modifier = Modifier
                    .size(width = 108.dp, height = 16.dp)
                    .background(
                        color = color,
                        shape = BarsShape
                    )
            )

        }
    }
}
