/*
 * Turns the view model's state flow into view state and renders Content with it, along with the
 * effect callback, default product-preview painters and a composition-bound scope.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

import kotlin.reflect.KFunction1

@Suppress("FunctionName")
internal class GoodsListingContentWithState(
    private val effect: KFunction1<GoodsListingEffect, Unit>,
    private val model: GoodsListingViewModel
) {
    @Composable
    fun contentDefinition() {
        val scope = rememberCoroutineScope()
        // The mapped flow is remembered without keys, so it is built once, runs in this
        // composition's scope, and stops when the composition leaves. collectAsState recomposes
        // whenever a new view state arrives.
        val state = remember {
            model.stateFlow.map(scope, model.stateToViewStateMapper)
        }.collectAsState()

        Content(
            effect,
            state.value,
            MaxiVerticalProductPreviewPainters.createDefault(),
            scope
        )
    }
}
