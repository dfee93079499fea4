/*
 * Returns minus a quarter of the height, truncated: 300 gives -75.
 */
package com.torletor.platform.cart.finish.content

internal class SlideOutOffsetLambda : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = run {
        -p1 / 4
    }
}
