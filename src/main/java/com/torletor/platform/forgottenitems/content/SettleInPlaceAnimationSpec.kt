/*
 * Wraps another float animation spec so that all vectorized behavior comes from it except the
 * duration. vectorize builds the delegate's vectorized spec once and returns an object that
 * delegates every member to it.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Делегирует анимацию в [delegate].
 *
 * Если начальное и целевое значения анимации совпадают, время анимации будет равно 0
 */
class SettleInPlaceAnimationSpec(
    private val delegate: AnimationSpec<Float>,
) : AnimationSpec<Float> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Float, V>): VectorizedAnimationSpec<V> {
        val spec = delegate.vectorize(converter)
        return object : VectorizedAnimationSpec<V> by spec {
            // Values are compared with AnimationVector equality. For example, 1f to 1f gives 0 ns
            // without asking the delegate, even with a non-zero initialVelocity, while 0f to 1f
            // uses the delegate's duration.
            override fun getDurationNanos(
                initialValue: V,
                targetValue: V,
                initialVelocity: V,
            ): Long = if (initialValue == targetValue) 0 else spec.getDurationNanos(initialValue, targetValue, initialVelocity)
        }
    }
}
