/*
 * Renders the cart toolbar title for an animated-content target state, picking collapsed or
 * expanded text from the captured TitleViewState.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import com.torletor.platform.cart.finish.TitleViewState

internal class AnimatedToolbarTitleLambda(
    private val state: TitleViewState
) : Function4<AnimatedContentScope?, Boolean?, Composer?, Int?, Unit> {
    override fun invoke(
        p1: AnimatedContentScope?,
        p2: Boolean?,
        p3: Composer?,
        p4: Int?
    ) {
        val isCollapsed = p2;
        // Only true counts as collapsed; false or null shows titleText without a subtitle, and a
        // null collapsed title becomes an empty string.
        CartToolbarTitleContent(
            if (isCollapsed == true) state.collapsedTitleText.orEmpty() else state.titleText,
            if (isCollapsed == true) state.collapsedSubtitleText else null,
            p3,
            0
        )
    }
}
