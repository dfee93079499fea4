/*
 * Draws a fixed-size placeholder card for a lazy list while content loads: a white rounded box
 * holding a square area styled by the uikit loading modifier.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun LazyItemScope.LoadingItem() {
    // Fixed at 124 by 250 dp, so the placeholder keeps one size whatever the real item would
    // measure.
    val modifier = Modifier
        .height(250.dp)
        .width(124.dp)
    Box(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The square's width is 124 dp minus mediumSpacing on each side, and aspectRatio(1f) gives
        // it the same height. The rest of the 250 dp stays blank, and its 12 dp corners match the
        // card's.
        Box(
            modifier = Modifier
                .padding(LocalAppDimens.current.mediumSpacing)
                .fillMaxWidth()
                .aspectRatio(1f)
                .loading(cornerRadius = 12.dp)
        )
    }
}
