/*
 * Returns a third of the height, truncated: 300 gives 100, and 10 gives 3.
 */
package com.torletor.platform.cart.finish.content

internal class SlideInOffsetLambda : Function1<Int, Int> {

    override fun invoke(p1: Int): Int = run {
        p1 / 3
    }
}
