/*
 * Holds a step and an anchor rect so StableFadeLayer can be called through a plain object, passing
 * rect on as anchorRect.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect

import com.torletor.platform.main.home.HomeViewState

class FadeLayerContent(
    private val step: HomeViewState.InShopOnBoardingViewState.Step,
    private val rect: Rect,
) {
    @Composable
    operator fun invoke() = StableFadeLayer(
        step = step,
        anchorRect = rect,
    )
}
