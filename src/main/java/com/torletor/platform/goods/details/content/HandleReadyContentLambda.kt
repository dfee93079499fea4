/*
 * Captures every argument of one HandleReadyContent call for the loaded page, including scroll,
 * paging, animation, focus and media objects. The composer can then repeat that call unchanged
 * when it recomposes this scope.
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
 * Every field is passed straight through in declaration order and none is read or changed here.
 * Scroll and pager positions stay in the state objects the caller supplied.
 */
class HandleReadyContentLambda(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val listState: LazyListState,
    private val pagerState: PagerState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    private val focusRequester: FocusRequester,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val transitionState: MutableTransitionState<Boolean>,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The composer follows the fifteen captured values. The incoming flags are replaced by the
     * stored changed value with bit 1 set, passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        HandleReadyContent(
            state,
            onEffect,
            listState,
            pagerState,
            painters,
            sharedTransitionScope,
            animatedContentScope,
            playerPool,
            focusRequester,
            bringIntoViewRequester,
            transitionState,
            onAction1,
            onAction2,
            onAction3,
            onAction4,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
