/*
 * Draws the loading skeleton for the recipe details sheet: a half-width bar, a full-width 48dp
 * block, then three rows that each pair a stretching bar with a small block. Every shape is filled
 * with the same passed color and has 10dp rounded corners. DrawSheet shows it while the state is
 * loading and passes an animated color, so the whole skeleton pulses in step.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DrawRecipeDetailsCarcass(color: Color){
    val shape = RoundedCornerShape(10.dp)
    Box(modifier = Modifier
        .height(20.dp)
        .fillMaxWidth(0.5f)
        .background(color, shape))
    Spacer(Modifier.size(20.dp))
    Box(modifier = Modifier
        .height(48.dp)
        .fillMaxWidth()
        .background(color, shape))
    // Separates the header blocks from the rows, which are spaced 20dp apart by the Column below.
    Spacer(Modifier.height(24.dp))
    Column(modifier = Modifier.fillMaxWidth(),
           verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Three placeholder rows, for indices 0, 1 and 2.
        for (i in 0..2){
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weight lets this bar take whatever width is left after the spacer and the
                // right-hand block.
                Box(modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .background(color, shape))
                // widthIn sets only a minimum, so the gap is at least 48dp.
                Spacer(Modifier.widthIn(48.dp))
                Box(modifier = Modifier
                    .size(48.dp, 20.dp)
                    .fillMaxWidth(0.5f)
                    .background(color, shape))
            }
        }
    }
}
