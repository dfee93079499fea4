/*
 * Draws the content inside the title's AnimatedVisibility. The text is taken from the view state
 * captured when this lambda was created, so a new title reaches the screen only through a new
 * lambda built with the new state.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.uikit.components.Texts

/** Renders the question title in bold, at most two lines. */
class TitleContentLambda(state: FaqDetailsViewState) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    val state: FaqDetailsViewState = state

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        Texts.BodyBold_QlPNWZo(state.title, null, 0L, null, 1, 0, null, false, 2, null, composer, 100687872, 0, 750)
    }
}
