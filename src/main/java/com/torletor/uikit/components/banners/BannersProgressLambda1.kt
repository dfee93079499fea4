/*
 * Returns the Lottie animatable's current progress as a Float, read anew on every call.
 */
package com.torletor.uikit.components.banners

import com.airbnb.lottie.compose.LottieAnimatable

class BannersProgressLambda1(private val progress: LottieAnimatable) :
    () -> Float {
    override fun invoke(): Float = progress.value.toFloat()
}
