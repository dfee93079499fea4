/*
 * Forwards in the same way as ActionDetailContentRestart but is private to this file: each
 * invocation calls Content with the eight values captured at construction.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.CoroutineScope

/**
 * The class itself only passes its fields along and never reads or changes them. transitionState
 * is a MutableTransitionState, so any change to its target made by Content is seen by everyone who
 * holds the same instance.
 */
private class ActionDetailContentRestartAlt(
    private val viewState: ActionDetailViewState,
    private val viewModel: ActionDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val headerState: MutableState<Dp>,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val contentState: MutableState<ActionDetailViewState?>,
    private val bannerState: MutableState<BannerViewState?>,
    private val transitionState: MutableTransitionState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is passed by name, so reordering the constructor parameters does not
        // change which value reaches which parameter.
        Content(
            viewState = viewState,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            headerState = headerState,
            painters = painters,
            contentState = contentState,
            bannerState = bannerState,
            transitionState = transitionState,
        )
    }
}
