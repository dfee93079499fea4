/*
 * Returns the current scroll position and its maximum, read at each call. For example, content
 * that fits gives (0, 0).
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.ScrollState

internal class ScrollStateInfo(
    private val listState: ScrollState,
) : Function0<Pair<Int, Int>> {

    override fun invoke(): Pair<Int, Int> {
        return Pair(listState.value, listState.maxValue)
    }
}
