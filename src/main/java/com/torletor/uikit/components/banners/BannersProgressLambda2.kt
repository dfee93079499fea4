/*
 * Gives the Lottie animatable's progress as a Float, read fresh each time.
 */
package com.torletor.uikit.components.banners

import com.airbnb.lottie.compose.LottieAnimatable

class BannersProgressLambda2(private val progress: LottieAnimatable) :
    () -> Float {
    override fun invoke(): Float = progress.value.toFloat()
}
