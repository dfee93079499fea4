/*
 * Bundles a color, an easing curve and a start delay with fixed values that go from 1f to 0.2f
 * over 1000 ms, and compares instances by value so equal settings give equal objects. Both
 * companion factories read the current app colors from composition, so they can only be called
 * from composable code.
 */
package com.torletor.uikit.extensions

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

class AnimationParams(
    val color: Color,
    val easing: CubicBezierEasing,
    val startDelayMillis: Int = 0
) {

    /**
     * These three are not constructor parameters but still take part in equals, hashCode and
     * toString, and since every instance holds the same values they never make two instances
     * differ.
     */
    val startValue = 1f
    val endValue = 0.2f
    val durationMillis = 1000

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationParams) return false

        if (color != other.color) return false
        if (startValue != other.startValue) return false
        if (endValue != other.endValue) return false
        if (durationMillis != other.durationMillis) return false
        if (easing != other.easing) return false
        if (startDelayMillis != other.startDelayMillis) return false

        return true
    }

    /**
     * Combines the same six fields that equals checks, each step multiplying by 31, so instances
     * that are equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + startValue.hashCode()
        result = 31 * result + endValue.hashCode()
        result = 31 * result + durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + startDelayMillis
        return result
    }

    override fun toString(): String {
        return "AnimationParams(color=$color, startValue=$startValue, endValue=$endValue, durationMillis=$durationMillis, easing=$easing, startDelayMillis=$startDelayMillis)"
    }

    companion object {
        @Composable
        fun backgroundPrimaryBreatheAnimationParams() =
            AnimationParams(
                color = LocalAppColors.current.backgroundPrimary,
                easing = EaseOutEasing,
                startDelayMillis = 0
            )

        /**
         * Differs from the factory above only in taking backgroundSecondary instead of
         * backgroundPrimary.
         */
        @Composable
        fun mainBgBreatheAnimationParams() =
            AnimationParams(
                color = LocalAppColors.current.backgroundSecondary,
                easing = EaseOutEasing,
                startDelayMillis = 0
            )
    }
}
