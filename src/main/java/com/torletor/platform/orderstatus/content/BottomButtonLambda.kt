/*
 * Holds every argument for BottomButton so the button can be kept as an object and drawn later as
 * a composable. Invoking it passes all six fields through unchanged, in constructor order.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torletor.platform.orderstatus.OrderStatusViewState

internal class BottomButtonLambda(
    private val modifier: Modifier,
    private val state: OrderStatusViewState.BottomButtonViewState,
    private val onClick: (Any) -> Unit,
    private val widthState: MutableState<Dp>,
    private val color: Long,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        BottomButton(modifier, state, onClick, widthState, color, enabled)
    }

}
