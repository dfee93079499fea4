/*
 * Captures everything NotEmptySearchQuery needs and calls it when invoked as a composable: the
 * effect callback, query, view state, two lazy list states, a boolean transition state, preview
 * painters, keyboard and focus handles, a padding value and a player pool. The list and transition
 * states are held by reference, so scroll positions and transition progress stay shared with
 * whoever created them.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp

import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * searchQuery is a non-null String here, unlike the nullable query taken by
 * NotEmptySearchQueryContentLambda.
 */
internal class NotEmptySearchQueryRestartLambda(
    private val function: (GoodsSearchEffect) -> Unit,
    private val searchQuery: String,
    private val state: GoodsSearchViewState,
    private val listState: LazyListState,
    private val secondaryListState: LazyListState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val productPreviewPainters: MaxiVerticalProductPreviewPainters,
    private val controller: SoftwareKeyboardController?,
    private val manager: FocusManager,
    private val value: Dp,
    private val playerPool: PlayerPool,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by name, and the field value is the one that becomes
        // contentBottomPadding; every other field goes to the parameter of the same name.
        NotEmptySearchQuery(
            function = function,
            searchQuery = searchQuery,
            state = state,
            listState = listState,
            secondaryListState = secondaryListState,
            transitionState = transitionState,
            productPreviewPainters = productPreviewPainters,
            controller = controller,
            manager = manager,
            contentBottomPadding = value,
            playerPool = playerPool,
        )
    }
}
