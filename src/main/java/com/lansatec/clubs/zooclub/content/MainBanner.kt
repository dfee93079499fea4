/*
 * Renders a fixed 188 dp banner whose opacity and vertical offset follow values from the caller's
 * scroll. While the state is loading it shows a placeholder box; otherwise Coil loads state.banner
 * and crops it to fill the box.
 */
package com.lansatec.clubs.zooclub.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lansatec.clubs.zooclub.viewstate.ZooClubStatusDataViewState
import com.torletor.uikit.extensions.loading

@Composable
internal fun MainBanner(
    alpha: Float,
    viewPagerScrollY: Int,
    state: ZooClubStatusDataViewState,
) {
    // The banner height is converted to pixels so the alpha input can be scaled against it.
    val maxImageHeightPx = with(LocalDensity.current) { 188.dp.toPx() }
    Box(
        modifier = Modifier
            .height(188.dp)
            .fillMaxWidth(fraction = 1f)
            // Fades with the scroll and moves slower than it for a parallax effect
            .graphicsLayer {
                // Alpha is divided by the banner height in pixels, so the caller passes a pixel
                // amount rather than a 0 to 1 value. At density 2 the height is 376 px: an input
                // of 188 gives 0.5 opacity and 376 gives full opacity.
                this.alpha = alpha / maxImageHeightPx
                // The image moves at 40 percent of the scroll, so a scroll of 100 px shifts it by
                // 40 px.
                translationY = viewPagerScrollY.times(0.4f)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .loading(),
            )
        } else {
            val context = LocalContext.current
            // Crossfade blends the image in when it arrives instead of swapping it in abruptly.
            val model = ImageRequest.Builder(context)
                .data(state.banner)
                .crossfade(true)
                .build()
            // The loading slot reuses the same placeholder, so state loading and the image request
            // look the same to the user.
            SubcomposeAsyncImage(
                model = model,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(fraction = 1f),
                loading = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .loading(),
                    )
                },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
