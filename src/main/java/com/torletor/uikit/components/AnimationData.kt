/*
 * Bundles the settings for one Lottie animation: a possibly null composition, whether to animate,
 * a start delay, scaling, clipping, modifier merging and a click callback.
 */
package com.torletor.uikit.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition

data class AnimationData(
    val lottieComposition: LottieComposition?,
    val withAnimation: Boolean,
    val modifier: Modifier,
    val delay: Long = 0,
    val contentScale: ContentScale = ContentScale.Fit,
    val clipToCompositionBounds: Boolean = false,
    val mergedModifier: Boolean = true,
    val onClick: () -> Unit = {},
)
