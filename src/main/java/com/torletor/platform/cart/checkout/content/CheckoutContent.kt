/*
 * Captures the checkout view state, three callbacks, a nullable Dp state and a scroll state, then
 * forwards them to Content.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

class CheckoutContent(
    private val cvsn: CheckoutViewStateNew,
    private val onFirst: (Any?) -> Unit,
    private val onSecond: (Any?) -> Unit,
    private val onThird: (Any?) -> Unit,
    private val state: State<Dp?>,
    private val scrollState: ScrollState
) {
    /**
     * Order matters here: the three callbacks share one type, so swapping them would still compile
     * but route effects wrongly.
     */
    @Composable
    operator fun invoke() {
        Content(cvsn, onFirst, onSecond, onThird, state, scrollState)
    }
}
