/*
 * Holds one shared composable lambda that draws a loading placeholder: a full-width row, inset by
 * the theme's large spacing, of equal-width boxes 60 dp tall, with the loading modifier applied at
 * a 16 dp corner radius. All spacing is read from LocalAppDimens when the lambda runs, so it
 * follows the dimensions of whatever composition calls it.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.balances

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

/**
 * Because this is an object, the lambda is created once and shared by every caller, so it must not
 * capture per-call state.
 */
object ComposableSingletonsBalances {

    // Loading placeholder: a row of two fading boxes
    @Suppress("RedundantVisibilityModifier")
    public val loadingPlaceholder: @Composable () -> Unit = {
        val largeSpacing = LocalAppDimens.current.largeSpacing
        val modifier = Modifier
            .padding(horizontal = largeSpacing)
            .fillMaxWidth()
        val mediumSpacing = LocalAppDimens.current.mediumSpacing

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(mediumSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Each of the two boxes has weight 1f, so they split evenly whatever width is left
            // after the gap; with a row width W and a medium spacing g, each box gets (W - g) / 2.
            repeat(2) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(60.dp)
                        .loading(
                            cornerRadius = 16.dp,
                        )
                )
            }
        }
    }
}
