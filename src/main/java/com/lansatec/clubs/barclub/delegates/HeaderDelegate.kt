/*
 * Draws a fixed-height header filled with the bar colour and holding a centred logo. Its opacity
 * and vertical shift follow the list's scrolling. The caller passes a pixel offset, which sets the
 * alpha, and the LazyListState, whose first-item offset drives the translation. Both effects are
 * applied in one graphicsLayer.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun HeaderDelegate(
    offset: Float,
    state: LazyListState
) {
    // Header fades with the scroll offset relative to its own height
    val alpha = offset / with(LocalDensity.current) { 188.dp.toPx() }
    Box(
        modifier = Modifier
            .height(188.dp)
            .fillMaxWidth(1f)
            .background(
                LocalAppColors.current.lentaBar,
                RectangleShape
            )
            .graphicsLayer {
                // The state is read inside the layer block, so scrolling updates only the layer,
                // not the composition. Example: a first-item offset of 100px gives a translationY
                // of 40px.
                this.alpha = alpha
                // Parallax: the header moves slower than the list
                translationY = state.firstVisibleItemScrollOffset * 0.4f
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Padding follows size, so the 10dp is taken from inside the 160dp square rather than
        // added to it.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_bar_club_logo),
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .align(Alignment.TopCenter)
                .padding(top = 10.dp)
        )
    }
}
