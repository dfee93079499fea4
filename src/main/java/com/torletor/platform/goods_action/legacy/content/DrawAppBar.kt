/*
 * Draws the screen's app bar. Its custom title is shown only once the tracked title offset falls
 * below a fixed placeholder height in pixels. The offset is read from a State during composition.
 * The back action sends a navigation effect to the view model.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

@Composable
fun DrawAppBar(
    model: ActionDetailViewModel,
    state: ActionDetailViewState,
    titleOffset: State<Float?>,
    isBackAvailable: State<Boolean>
) {
    val density = LocalDensity.current
    // 54 dp is converted to pixels at the current density. For example, at density 2.0 this gives
    // 108 px.
    val titlePlaceholderHeight = with(density) { 54.dp.toPx() }
    val offset = titleOffset.value
    // A null offset hides the title. With a 108 px limit, an offset of 80f shows it and 120f hides
    // it.
    val isParallaxTitleVisible = offset != null && offset < titlePlaceholderHeight
    // The back click lambda is remembered per model, so the bar gets the same callback across
    // recompositions.
    AnimateCustomTitleAppBar(
        visible = isParallaxTitleVisible,
        title = state.title,
        navigationAction = NavigationAction.Back(
            onBackClick = remember(model) { { model.effect(ActionDetailEffect.Navigation.Back) } }
        )
    )
}
