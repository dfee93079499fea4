/*
 * Holds one full set of arguments for HandleReadyContent and calls it again with whichever
 * composer it is given. Every argument is fixed at construction, so a re-run uses the values from
 * the call that built this object, not newer ones, and a changed argument needs a new instance.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * changed holds the flags mask from the original call, and the other fifteen fields are the
 * HandleReadyContent arguments, kept in the order they are passed back.
 */
class ReadyContentLambda(private val viewState: GoodsDetailsViewState, private val onEffect: (GoodsDetailsEffect) -> Unit, private val listState: LazyListState, private val pagerState: PagerState, private val painters: MaxiVerticalProductPreviewPainters, private val sharedScope: SharedTransitionScope, private val animatedScope: AnimatedContentScope, private val playerPool: PlayerPool, private val focusRequester: FocusRequester, private val bringIntoViewRequester: BringIntoViewRequester, private val transitionState: MutableTransitionState<Boolean>, private val firstCallback: () -> Unit, private val secondCallback: () -> Unit, private val thirdCallback: () -> Unit, private val fourthCallback: () -> Unit, private val changed: Int) : Function2<Composer?, Int, Unit> {
    // Re-runs HandleReadyContent when its recompose scope is invalidated
    override fun invoke(composer: Composer?, i: Int) {
        // The int parameter i is not used; the stored mask is passed on through updateChangedFlags
        // with its lowest bit set, whatever bits changed already held.
        GoodsDetailsScreenContentKt.HandleReadyContent(
            viewState,
            onEffect,
            listState,
            pagerState,
            painters,
            sharedScope,
            animatedScope,
            playerPool,
            focusRequester,
            bringIntoViewRequester,
            transitionState,
            firstCallback,
            secondCallback,
            thirdCallback,
            fourthCallback,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
