/*
 * Captures the back callback, checkout view state, a colour state, a Boolean transition state and
 * a mutable Boolean, and passes them unchanged to Toolbar.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

class ToolbarContent(
    private val onBack: (Any?) -> Unit,
    private val cvsn: CheckoutViewStateNew,
    private val state: State<Color>,
    private val transitionState: MutableTransitionState<Boolean>,
    private val mutableState: MutableState<Boolean>
) {
    /**
     * The State objects are passed by reference, so Toolbar reads their current values.
     */
    @Composable
    operator fun invoke() {
        Toolbar(onBack, cvsn, state, transitionState, mutableState)
    }
}
