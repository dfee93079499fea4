/*
 * Animator listener that sets the view's height to wrap content once an animation ends, ignoring
 * start, repeat and cancel.
 */
package spay.payment

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

internal class WrapContentOnEndListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        with(view.layoutParams as ViewGroup.LayoutParams) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning layoutParams requests a relayout, which changing the field alone would
            // not.
            view.layoutParams = this
        }
    }
}
