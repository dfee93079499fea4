/*
 * Captures all eight arguments of OrderStatusItemContent so the item content can be stored as an
 * object and drawn later as a composable. Invoking it forwards the fields by position, in
 * declaration order.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.torletor.platform.orderstatus.OrderStatusViewState

private class OrderStatusItemContentLambda(
    private val sizeValue: Long,
    private val context: Context,
    private val state: MutableState<Any?>,
    private val state1: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val viewState: OrderStatusViewState,
    private val function: (Any) -> Unit,
    private val function1: (Any) -> Unit,
) {

    /**
     * Argument order matters here: the three MutableState fields share one type and the two
     * callbacks share another, so swapping any of them still compiles but passes the wrong values.
     */
    @Composable
    operator fun invoke() {
        OrderStatusItemContent(
            sizeValue,
            context,
            state,
            state1,
            state2,
            viewState,
            function,
            function1
        )
    }

}
