/*
 * Factory for a transition state that starts visible, with initial value true.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.animation.core.MutableTransitionState

class MyChoiceScreenContentLambda21 : () -> MutableTransitionState<Boolean> {

    override fun invoke(): MutableTransitionState<Boolean> {
        return MutableTransitionState(true)
    }
}
