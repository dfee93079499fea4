/*
 * Supplies the title slot of the app bar: when the composer does not skip it, it wraps a
 * remembered TitleContentLambda in AnimatedVisibility, whose visible flag is read from the list
 * state, so the title fades in and out as scrolling crosses the first item.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

/** Fades the title in once the list is scrolled past its first item. */
class AnimatedTitleLambda(listState: LazyListState, state: FaqDetailsViewState) : Function2<Composer, Int, Unit> {
    val listState: LazyListState = listState
    val state: FaqDetailsViewState = state

    override fun invoke(composer: Composer, flags: Int) {
        // The low two bits of flags equal to 2 allow the composer to skip this body, and bit 0 is
        // passed along as the second argument.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            // Reading firstVisibleItemIndex during composition ties this group to scroll changes,
            // so a scroll from index 0 to index 1 turns visibility on.
            AnimatedVisibility(
                listState.firstVisibleItemIndex != 0, null, fadeIn(), fadeOut(), null,
                rememberComposableLambda(551958106, TitleContentLambda(state), composer), composer, 200064, 18
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
