/*
 * Shows a loading circle as the view's background and spins the whole view without end from
 * construction onward.
 */
package com.yandex.pay.core.widgets.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.icemobile.lenta.prod.R
import com.yandex.pay.core.design.extensions.getCompatDrawable

class BoxLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        background =
            context.getCompatDrawable(R.drawable.ypay_ic_loading_circle)

        // Animating the view's rotation property turns the background with it. One full 0 to 360
        // degree turn takes ROTATION_DURATION milliseconds, and the linear interpolator keeps the
        // speed constant across repeats, so there is no slowdown at each wrap.
        val animator =
            ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = ROTATION_DURATION
                interpolator = LinearInterpolator()
            }

        animator.start()
    }

    private companion object {
        const val ROTATION_DURATION = 1000L
    }
}
