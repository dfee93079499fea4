/*
 * Builds the similar-goods screen: the entry composable maps the view model's state flow to view
 * state, collects it and passes each value to Content with the effect callback. Content owns the
 * scroll state of both lists and a saveable nullable Float shared by the listing and the app bar.
 */
package com.torletor.platform.catalog.similar.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.similar.GoodsSimilarViewModel
import com.torletor.platform.catalog.similar.GoodsSimilarViewState
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.rememberCoroutineScope

@Composable
internal fun Content(
    state: GoodsSimilarViewState,
    painters: MaxiVerticalProductPreviewPainters,
    effectListener: (GoodsSimilarEffect) -> Unit
) {
    // Remembered here, above GoodsSimilar, so scroll positions survive recomposition when the view
    // state changes.
    val mainListState: LazyListState = rememberLazyListState()
    val similarListState: LazyListState = rememberLazyListState()
    // Starts as null and survives configuration changes; both children get the same MutableState,
    // so one sees what the other writes.
    val showOnlyOneColorState = rememberSaveable { mutableStateOf<Float?>(null) }
    Box(contentAlignment = Alignment.TopStart) {
        GoodsSimilar(
            state,
            showOnlyOneColorState,
            effectListener,
            mainListState,
            similarListState,
            painters
        )
        // Declared after the listing, so Box draws the app bar on top of it.
        AppBar(showOnlyOneColorState, state.mainGoodsViewState.name, effectListener)
    }
}

@Composable
fun GoodsSimilarScreenContent(model: GoodsSimilarViewModel) {
    val effect = remember { model::effect }
    // Each lifecycle event is sent through the same effect path as user actions, wrapped as
    // OnLifecycleChanged.
    LifecycleObserver(remember { { event -> effect(GoodsSimilarEffect.OnLifecycleChanged(event)) } })
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val scope = rememberCoroutineScope()
            val viewState: StateFlow<GoodsSimilarViewState> =
                remember {
                    // Remembered so the mapping is set up once in the composition's scope, not on
                    // every recomposition.
                    model.stateFlow.map(scope, model.stateToViewStateMapper)
                }
            // collectAsState recomposes Content for each new view state value.
            Content(viewState.collectAsState().value, MaxiVerticalProductPreviewPainters.createDefault(), effect)
        }
    }
}
