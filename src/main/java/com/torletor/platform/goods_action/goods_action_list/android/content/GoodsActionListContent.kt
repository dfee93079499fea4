/*
 * Renders the goods-actions list screen: the first overload turns the view model's state flow into
 * Compose state and wraps its interactor as an effect callback, then passes both to the second
 * overload, which draws the app bar and one content area. User actions and lifecycle changes
 * return only as GoodsActionsListEffect values through that callback.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewModel
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewState
import com.torletor.platform.goods_action.goods_action_list.android.content.items.ActionBannerItems
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme

@Composable
internal fun GoodsActionListContent(
    model: GoodsActionsListViewModel
) {
    // The mapped flow below is given this composition-bound scope, which is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // remember keeps one mapped flow across recompositions instead of building a new one each
    // time; collectAsState takes no initial value, so map must yield a StateFlow whose current
    // value shows first.
    val state by remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
        .collectAsState()

    // Remembered so the same lambda instance goes down on every recomposition.
    val onEffect: (GoodsActionsListEffect) -> Unit = remember {
        { model.interactor.effect(it) }
    }

    GoodsActionListContent(state, onEffect)
}

@Composable
internal fun GoodsActionListContent(
    state: GoodsActionsListViewState,
    onEffect: (GoodsActionsListEffect) -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // Each lifecycle change is forwarded to the interactor as a LifecycleChanged effect.
            LifecycleObserver(
                onLifecycleChanged = {
                    onEffect(GoodsActionsListEffect.LifecycleChanged(it))
                }
            )
            // Transition state is saved as its current Boolean value
            val scrollState = rememberSaveable(
                saver = Saver<MutableTransitionState<Boolean>, Boolean>(
                    save = { it.currentState },
                    restore = { MutableTransitionState(it) }
                )
            ) { MutableTransitionState(false) }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppBar(onEffect)
                // Error and Items carry data and are matched by type, while Loader and Placeholder
                // are single values compared directly.
                when (val contentType = state.contentType) {
                    is GoodsActionsListViewState.ContentType.Error -> FullScreenError(error = contentType, onEffect = onEffect)
                    is GoodsActionsListViewState.ContentType.Items -> ActionBannerItems(items = contentType, effect = onEffect)
                    GoodsActionsListViewState.ContentType.Loader -> Loader()
                    GoodsActionsListViewState.ContentType.Placeholder -> GoodsActionListPlaceholder(onEffect)
                }
            }
        }
    }
}
