/*
 * Factory for a transition state whose current and target values both equal the given visibility.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.animation.core.MutableTransitionState

class MyChoiceScreenContentLambda20 : (Boolean) -> MutableTransitionState<Boolean> {

    override fun invoke(visible: Boolean): MutableTransitionState<Boolean> {
        return MutableTransitionState(visible)
    }
}
