/*
 * Turns one call to ActionDetailBannerImage into an object that can be used wherever a @Composable
 * () -> Unit is expected. Every argument is fixed at construction and passed on unchanged each
 * time the object is invoked.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class ActionDetailBannerImageContent(
    private val isLarge: Boolean,
    private val imageUrl: String,
    private val isLoaded: Boolean,
    private val bannerState: State<BannerViewState?>,
    private val widthState: MutableState<Dp?>,
    private val density: Density,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // widthState is the only MutableState passed, so it is the one channel through which the
        // image can report a value back to the holder of this state.
        ActionDetailBannerImage(
            isLarge = isLarge,
            imageUrl = imageUrl,
            isLoaded = isLoaded,
            bannerState = bannerState,
            widthState = widthState,
            density = density,
        )
    }
}
