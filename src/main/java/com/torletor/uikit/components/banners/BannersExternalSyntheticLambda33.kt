/*
 * Returns the current progress value of a Lottie animation each time it is invoked, so callers
 * read progress only when they need it.
 */
package com.torletor.uikit.components.banners

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimationState

class BannersExternalSyntheticLambda33(lottieAnimatable: LottieAnimatable) : Function0<Float> {

    /**
     * The animatable is held through its LottieAnimationState type.
     */
    val animationState: LottieAnimationState = lottieAnimatable

    override fun invoke(): Float {
        return animationState.value
    }
}
